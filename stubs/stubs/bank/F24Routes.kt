/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the F24 tax payments (F24Api).
 * GET .../f24/parametri: the accounts an F24 is paid from, with their balances.
 * GET .../f24/lookup/{province|codConcComuni/{provincia}|codiciTributiErario|codiciTributiRegioni|
 * codiciTributiEntiLocali|codiciIdentificativi}: the code tables below, as F24Lookup {codice, desc}.
 * POST .../f24/controllo checks a simplified F24: the payer's (and co-obligated's) fiscal code and its
 * check character, each reason's section (ER, RG, EL), its tribute code in that section's table, its agency
 * (a municipality's, as the app's look-up gives it; for RG a region's too), its year, its amounts; computes the final balance (debits less
 * credits, at least zero) and keeps the F24 for its authorisation (F24SEMPLIFICATO), which debits the account.
 * Once paid it may be revoked (F24SP_ANNULLO: DispositionRoutes' operazionetipizzataAutenticata with revocaF24SP),
 * which refunds the account.
 * POST .../f24/stampatipizzata/{dettaglio|quietanza}: the paid F24 (its campiF24SP.progressivoInserimento) as a PDF.
 */
package stubs.bank

import java.util.concurrent.ConcurrentHashMap

/** The provinces: code to name. */
private val PROVINCES = mapOf("MB" to "Monza e della Brianza", "MI" to "Milano", "CO" to "Como", "RM" to "Roma", "TO" to "Torino")

/** The municipalities' cadastral codes by province. */
private val MUNICIPALITIES = mapOf(
    "MB" to mapOf("D286" to "Desio", "F704" to "Monza", "B729" to "Carate Brianza"),
    "MI" to mapOf("F205" to "Milano", "G220" to "Paderno Dugnano"),
    "CO" to mapOf("C933" to "Como", "E151" to "Cantu'"),
    "RM" to mapOf("H501" to "Roma"),
    "TO" to mapOf("L219" to "Torino"),
)

/** The tribute codes of each section. */
private val TRIBUTES = mapOf(
    "ER" to mapOf("4001" to "IRPEF saldo", "4033" to "IRPEF acconto prima rata", "4034" to "IRPEF acconto seconda rata",
        "1040" to "Ritenute sui redditi di lavoro autonomo", "6099" to "IVA dichiarazione annuale"),
    "RG" to mapOf("3801" to "Addizionale regionale IRPEF", "3800" to "IRAP saldo"),
    "EL" to mapOf("3912" to "IMU abitazione principale", "3918" to "IMU altri fabbricati", "3844" to "Addizionale comunale IRPEF saldo"),
)

/** The regions' codes (agency of a section RG row). */
private val REGIONS = mapOf("09" to "Lombardia", "08" to "Lazio", "13" to "Piemonte")

/** The co-obligated's identifier codes. */
private val IDENTIFIER_CODES = mapOf("01" to "Genitore, tutore o amministratore di sostegno", "02" to "Curatore fallimentare",
    "07" to "Erede", "62" to "Soggetto obbligato")

/** The values of a fiscal code's characters in odd positions, by digit or letter index. */
private val ODD = intArrayOf(1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23)

/** A person's fiscal code with its check letter, or a company's 11 digits with their check digit. */
fun validFiscalCode(value: String?): Boolean {
    val cf = value.orEmpty().trim().uppercase()
    if (cf.length == 11 && cf.all { it.isDigit() }) {
        val sum = cf.take(10).mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 0) d else (d * 2).let { if (it > 9) it - 9 else it } } }.sum()
        return (10 - sum % 10) % 10 == cf[10] - '0'
    }
    if (!Regex("[A-Z]{6}[0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]").matches(cf)) return false
    val sum = cf.take(15).mapIndexed { i, c -> (if (c.isDigit()) c - '0' else c - 'A').let { if (i % 2 == 1) it else ODD[it] } }.sum()
    return 'A' + sum % 26 == cf[15]
}

/** "4001 - IRPEF saldo" (as the look-ups give it) or "4001": the code. */
private fun codeOf(value: Any?) = value?.toString().orEmpty().substringBefore(" -").trim()

@Suppress("UNCHECKED_CAST")
fun Router.f24Routes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/f24"
    val paid = ConcurrentHashMap<Long, MutableMap<String, Any?>>()

    fun lookup(table: Map<String, String>) = table.map { (code, desc) -> mapOf("codice" to code, "desc" to desc) }

    get("$base/parametri") { req ->
        Response.ok(mapOf("dordedex" to req.session!!.user.rapporti.map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
        }, "parametri" to emptyMap<String, Any?>()))
    }
    get("$base/lookup/province") { Response.ok(lookup(PROVINCES)) }
    get("$base/lookup/codConcComuni/{provincia}") { req -> Response.ok(lookup(MUNICIPALITIES[req.path("provincia").uppercase()].orEmpty())) }
    get("$base/lookup/codiciTributiErario") { Response.ok(lookup(TRIBUTES.getValue("ER"))) }
    get("$base/lookup/codiciTributiRegioni") { Response.ok(lookup(TRIBUTES.getValue("RG"))) }
    get("$base/lookup/codiciTributiEntiLocali") { Response.ok(lookup(TRIBUTES.getValue("EL"))) }
    get("$base/lookup/codiciIdentificativi") { Response.ok(lookup(IDENTIFIER_CODES)) }

    post("$base/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val payer = body["contribuente"] as? Map<String, Any?> ?: emptyMap()
        if (!validFiscalCode(payer["codiceFiscale"] as? String))
            return@post Response.error(422, "CODICE_FISCALE_NON_VALIDO", "Codice fiscale del contribuente non valido")
        (payer["codiceFiscaleTutore"] as? String)?.takeIf { it.isNotEmpty() }?.let {
            if (!validFiscalCode(it)) return@post Response.error(422, "CODICE_FISCALE_NON_VALIDO", "Codice fiscale del coobbligato non valido")
            if (codeOf(payer["codiceIdentificativoCFTutore"]) !in IDENTIFIER_CODES)
                return@post Response.error(422, "CODICE_IDENTIFICATIVO_NON_VALIDO", "Codice identificativo non valido")
        }
        val account = user.account(accountNumber(body["codiceRapporto"]))
            ?: return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        val section = (body["semplificato"] as? Map<String, Any?>)?.toMutableMap() ?: mutableMapOf()
        val rows = (section["righe"] as? List<Map<String, Any?>>).orEmpty()
        if (rows.isEmpty()) return@post Response.error(422, "MOTIVI_ASSENTI", "Inserire almeno un motivo del pagamento")
        val year = store.today().year
        val checked = rows.mapIndexed { i, row ->
            val n = i + 1
            val sezione = codeOf(row["sezione"]).uppercase()
            val tributes = TRIBUTES[sezione] ?: return@post Response.error(422, "SEZIONE_NON_VALIDA", "Motivo $n: sezione non valida")
            val tribute = codeOf(row["codiceTributo"])
            if (tribute !in tributes) return@post Response.error(422, "CODICE_TRIBUTO_NON_VALIDO", "Motivo $n: codice tributo $tribute non valido")
            val ente = codeOf(row["codiceEnte"]).uppercase()
            val enteValid = when (sezione) {
                "RG" -> ente in REGIONS || MUNICIPALITIES.values.any { ente in it }
                "EL" -> MUNICIPALITIES.values.any { ente in it }
                else -> ente.isEmpty() || MUNICIPALITIES.values.any { ente in it }
            }
            if (!enteValid) return@post Response.error(422, "CODICE_ENTE_NON_VALIDO", "Motivo $n: codice ente non valido")
            val anno = (row["annoRiferimento"] as? Number)?.toInt() ?: 0
            if (anno !in 1900..year) return@post Response.error(422, "ANNO_NON_VALIDO", "Motivo $n: anno di riferimento non valido")
            val debit = (row["importoDebito"] as? Number)?.toDouble() ?: 0.0
            val credit = (row["importoCredito"] as? Number)?.toDouble() ?: 0.0
            if (debit < 0 || credit < 0 || debit + credit == 0.0) return@post Response.error(422, "IMPORTO_NON_VALIDO", "Motivo $n: importo non valido")
            row + mapOf("sezione" to sezione, "codiceTributo" to tribute, "codiceEnte" to ente.ifEmpty { null })
        }
        val total = roundCents(checked.sumOf { ((it["importoDebito"] as? Number)?.toDouble() ?: 0.0) - ((it["importoCredito"] as? Number)?.toDouble() ?: 0.0) })
        if (total < 0) return@post Response.error(422, "SALDO_NEGATIVO", "Il saldo finale non puo' essere negativo")
        if (total > account.available()) return@post Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        section["righe"] = checked
        body.remove("id")
        body.putAll(mapOf("semplificato" to section, "saldoFinale" to total, "stato" to "NON_AUTORIZZATO", "revocabile" to false,
            "tipologia" to (body["tipologia"] ?: "SEMPLIFICATO"), "dataInserimento" to store.today().toString()))
        store.dispositions.keep(user, "F24SEMPLIFICATO", "f24", body) {
            if (total > account.available()) return@keep Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
            store.book(account, -total, "F24", "Delega F24 ${payer["codiceFiscale"]}", "F24")
            body.putAll(mapOf("stato" to "INVIATO", "dataPagamento" to store.today().toString(), "descrizione" to "Delega F24 ${payer["codiceFiscale"]}",
                "campiF24SP" to mapOf("codiceTipologia" to body["tipologia"], "stato" to "INVIATO", "importoCommissioni" to 0.0,
                    "canale" to "APP", "progressivoInserimento" to (body["id"] as Long).toInt(), "annoRiferimento" to store.today().year)))
            paid[body["id"] as Long] = body
            // Once paid, it may be revoked (F24SP_ANNULLO, sent as revocaF24SP), which refunds it.
            body["revocabile"] = true
            store.dispositions.keep(user, "F24SP_ANNULLO", "f24", body) {
                store.book(account, total, "F24", "Revoca delega F24 ${payer["codiceFiscale"]}", "F24")
                body.putAll(mapOf("stato" to "REVOCATO", "revocabile" to false))
                (body["campiF24SP"] as MutableMap<String, Any?>)["stato"] = "REVOCATO"
                null
            }
            null
        }
        Response.ok(body)
    }

    // The revocation of a paid F24 sent with the credential (operazionetipizzataAutenticata,
    // DisposizioneAutenticata.revocaF24SP {revocaRequestSP: {annoInserimento, progressivoInserimento = its id}}).
    store.dispositions.operations["revocaF24SP"] = { req, op ->
        val id = ((op["revocaRequestSP"] as? Map<String, Any?>)?.get("progressivoInserimento") as? Number)?.toLong()
        val pending = id?.let { store.dispositions.take(req.session!!.user, it) }?.takeIf { it.funzione == "F24SP_ANNULLO" }
        if (pending == null) Response.error(422, "DISPOSIZIONE_NON_REVOCABILE", "La disposizione non è revocabile")
        else pending.apply() ?: Response.ok(mapOf("stato" to "OK", "codiceErrore" to null, "disposizione" to mapOf("f24" to pending.disposizione)))
    }

    fun print(req: Request, title: String): Response {
        val id = ((req.bodyMap()["campiF24SP"] as? Map<String, Any?>)?.get("progressivoInserimento") as? Number)?.toLong()
        val f24 = id?.let { paid[it] }?.takeIf { it["stato"] == "INVIATO" }
            ?: return Response.error(404, "F24_NON_TROVATO", "F24 non trovato")
        val payer = f24["contribuente"] as Map<String, Any?>
        val rows = (f24["semplificato"] as Map<String, Any?>)["righe"] as List<Map<String, Any?>>
        return Response.ok(pdfOf(title, listOf("Contribuente: ${payer["codiceFiscale"]}") + rows.map {
            "${it["sezione"]} ${it["codiceTributo"]} ${it["codiceEnte"] ?: ""} ${it["annoRiferimento"]}: debito ${it["importoDebito"] ?: 0} EUR, credito ${it["importoCredito"] ?: 0} EUR"
        } + "Saldo finale: ${f24["saldoFinale"]} EUR"))
    }
    post("$base/stampatipizzata/dettaglio") { req -> print(req, "Delega F24") }
    post("$base/stampatipizzata/quietanza") { req -> print(req, "Quietanza F24") }
}
