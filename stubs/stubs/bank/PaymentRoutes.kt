/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the payment forms MAV (MavService), RAV (RavApi) and postal slips (BollettinoPostaleApi).
 * GET .../parametri: the user's accounts with their balances and the form's parameters.
 * POST .../controllo: validates the form from the request (a wrong code or an empty required field is
 * refused with the error codes below), prices it, and keeps it pending (DA_AUTORIZZARE) for the
 * dispositive authorisation of DispositionRoutes, which executes it through [applyPayment] (debit, INVIATO,
 * receipt data) once the PIN is right.
 * GET/POST .../stampatipizzata/...: a PDF of a payment the user made (here or in the data file's history).
 */
package stubs.bank

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

/** The payments of the forms: checked (pending) and executed, by id. */
class Payments {
    class Payment(val user: BankStore.User, val funzione: String, val body: MutableMap<String, Any?>, val total: Double) {
        @Volatile var executed = false
    }

    val byId = ConcurrentHashMap<Long, Payment>()
}

private val paymentRegistry = WeakHashMap<BankStore, Payments>()

val BankStore.payments: Payments get() = synchronized(paymentRegistry) { paymentRegistry.getOrPut(this) { Payments() } }

/** The functions (DispositionAuthApi's {funzione}) of the payments checked here. */
val PAYMENT_FUNCTIONS = setOf("PAGMAVSP", "PAGRAVSP", "PAGBOLLETTINO")

/**
 * Executes the checked payment [id] of [user] under [funzione] (called by the authorisation route once the
 * credential is verified): debits the account by the total, sets it INVIATO with its receipt data and
 * returns it as the backend's model map; refuses (with the error's Response as the second value) an
 * unknown payment, another function's, or a total over the available balance.
 */
@Suppress("UNCHECKED_CAST")
fun BankStore.applyPayment(user: BankStore.User, funzione: String, id: Long): Pair<Map<String, Any?>?, Response?> =
    synchronized(this) {
        val p = payments.byId[id]?.takeIf { it.user === user && it.funzione == funzione }
            ?: return null to Response.error(404, "DISPOSIZIONE_NON_TROVATA", "Disposizione $id non trovata")
        if (p.executed) return null to Response.error(409, "DISPOSIZIONE_GIA_ESEGUITA", "Disposizione $id già eseguita")
        val account = payAccount(user, p.body["contoValrenex"])!!
        val saldo = account["saldo"] as MutableMap<String, Any?>
        val available = (saldo["saldoDisponibile"] as Number).toDouble()
        if (p.total > available + 1e-9) return null to Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        saldo["saldoDisponibile"] = cents(available - p.total)
        saldo["saldoContabile"] = cents((saldo["saldoContabile"] as Number).toDouble() - p.total)
        val now = payNow().toString()
        val movements = account.getOrPut("movimenti") { ArrayList<Any?>() } as MutableList<Any?>
        val number = "%09d".format(id)
        movements.add(0, mutableMapOf(
            "dataContabile" to now, "dataValuta" to now, "tipo" to p.funzione.removePrefix("PAG").removeSuffix("SP"),
            "descrizione" to "Pagamento ${p.funzione.removePrefix("PAG").removeSuffix("SP")} ${p.body["numeroBollettino"] ?: ""}".trim(),
            "numeroOperazione" to number, "totale" to p.total, "segno" to "D", "debito" to true,
            "causale" to "27", "divisa" to "EUR", "nativeId" to nativeId(now, "27", number, account)
        ))
        p.executed = true
        p.body.setStato("INVIATO")
        p.body["inviato"] = mapOf("importo" to p.total, "intestazione" to account["intestazione"], "dataDisposizione" to now)
        (p.body["datiPagamento"] as? MutableMap<String, Any?>)?.apply {
            put("dataQuietanza", now); put("dataContabile", now); put("numeroQuietanza", number)
            put("chiaveQuietanza", mapOf("annoInserimento" to payNow().year, "progressivoInserimento" to id.toInt()))
        }
        (p.body["quietanza"] as? MutableMap<String, Any?>)?.apply { put("dataAccettazione", now); put("progIncasso", number) }
        p.body to null
    }

/**
 * Revokes the executed payment [id] of [user] (the authorisation of PAGMAVSP_ANNULLO, PAGRAVSP_ANNULLO, ...):
 * refunds the total with a movement and sets it REVOCATO; refuses an unknown or not revocable payment.
 */
@Suppress("UNCHECKED_CAST")
fun BankStore.revokePayment(user: BankStore.User, id: Long): Pair<Map<String, Any?>?, Response?> = synchronized(this) {
    val p = payments.byId[id]?.takeIf { it.user === user }
        ?: return null to Response.error(404, "DISPOSIZIONE_NON_TROVATA", "Disposizione $id non trovata")
    if (!p.executed || p.body["revocabile"] != true) return null to Response.error(409, "DISPOSIZIONE_NON_REVOCABILE", "Disposizione $id non revocabile")
    val account = payAccount(user, p.body["contoValrenex"])!!
    val saldo = account["saldo"] as MutableMap<String, Any?>
    saldo["saldoDisponibile"] = cents((saldo["saldoDisponibile"] as Number).toDouble() + p.total)
    saldo["saldoContabile"] = cents((saldo["saldoContabile"] as Number).toDouble() + p.total)
    val now = payNow().toString()
    val number = "%09d".format(dispositions.nextId())
    (account.getOrPut("movimenti") { ArrayList<Any?>() } as MutableList<Any?>).add(0, mutableMapOf(
        "dataContabile" to now, "dataValuta" to now, "tipo" to "STORNO", "descrizione" to "Revoca pagamento $id",
        "numeroOperazione" to number, "totale" to p.total, "segno" to "A", "debito" to false,
        "causale" to "27", "divisa" to "EUR", "nativeId" to nativeId(now, "27", number, account)
    ))
    p.body["revocabile"] = false
    p.body.setStato("REVOCATO")
    p.body to null
}

private fun MutableMap<String, Any?>.setStato(value: String) {
    if (containsKey("statoDisposizione")) this["statoDisposizione"] = value
    if (containsKey("stato")) this["stato"] = value
}

internal fun cents(value: Double) = Math.round(value * 100) / 100.0

internal fun payNow(): OffsetDateTime =
    Instant.now().atZone(ZoneId.systemDefault()).toOffsetDateTime().truncatedTo(ChronoUnit.SECONDS)

private fun payAccount(user: BankStore.User, value: Any?): MutableMap<String, Any?>? {
    val id = (value as? Number)?.toLong() ?: (value as? String)?.toLongOrNull() ?: return null
    return user.rapporti.firstOrNull { (it["id"] as? Number)?.toLong() == id }
}

/** The user's accounts as SaldoRapporto (rapporto + saldo). */
internal fun saldiRapporti(user: BankStore.User) = user.rapporti.map { r ->
    mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" }, "saldo" to r["saldo"])
}

private val PROVINCE = listOf("MB" to "Monza e Brianza", "MI" to "Milano", "CO" to "Como", "LC" to "Lecco", "RM" to "Roma", "TO" to "Torino")

/** Postal slip document types (tipoDocumento) of the pre-marked slips. */
private val TIPI_DOCUMENTO = setOf(123, 451, 674, 896)

fun Router.paymentRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}"

    fun refuse(code: String, text: String) = Response.error(422, code, text)

    /** Checks the account and the amount; the refusal, or null. */
    fun checkAmount(user: BankStore.User, conto: Any?, importo: Any?, total: Double, prefix: String): Response? {
        val account = payAccount(user, conto) ?: return refuse("${prefix}_RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        val amount = (importo as? Number)?.toDouble()
        if (amount == null || amount < 0.01) return refuse("${prefix}_IMPORTO_NON_VALIDO", "Importo non valido")
        @Suppress("UNCHECKED_CAST")
        val available = ((account["saldo"] as Map<String, Any?>)["saldoDisponibile"] as Number).toDouble()
        if (total > available) return refuse("${prefix}_SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        return null
    }

    // Pending for DispositionRoutes' authorisation ({funzione}/autorizzatipizzata/{id}), which applies it;
    // then pending for its revocation, which refunds it.
    fun keep(req: Request, funzione: String, key: String, body: MutableMap<String, Any?>, total: Double): Response {
        val user = req.session!!.user
        body.remove("id")
        val id = store.dispositions.keep(user, funzione, key, body) {
            val id = (body["id"] as Number).toLong()
            // Once paid, the same id waits for its revocation (the *_ANNULLO authorisation).
            store.applyPayment(user, funzione, id).second
                ?: null.also { store.dispositions.keep(user, "${funzione}_ANNULLO", key, body) { store.revokePayment(user, id).second } }
        }
        store.payments.byId[id] = Payments.Payment(user, funzione, body, total)
        return Response.ok(body)
    }

    // The revocation of a paid MAV or RAV sent with the credential (operazionetipizzataAutenticata,
    // DisposizioneAutenticata.revocaMav {annoInserimento, progressivoInserimento = its id} / revocaRav {rav}).
    fun revokePaid(req: Request, id: Long?, key: String): Response {
        val user = req.session!!.user
        val pending = id?.let { store.dispositions.take(user, it) }?.takeIf { it.funzione.endsWith("_ANNULLO") }
            ?: return refuse("DISPOSIZIONE_NON_REVOCABILE", "La disposizione non è revocabile")
        synchronized(store) { pending.apply() }?.let { return it }
        return Response.ok(mapOf("stato" to "OK", "disposizione" to mapOf(key to pending.disposizione)))
    }
    store.dispositions.operations["revocaMav"] = { req, op -> revokePaid(req, accountNumber(op["progressivoInserimento"]), "mav") }
    @Suppress("UNCHECKED_CAST")
    store.dispositions.operations["revocaRav"] = { req, op -> revokePaid(req, accountNumber((op["rav"] as? Map<String, Any?>)?.get("id")), "rav") }
    store.dispositions.operations["revocaBollettino"] = { req, op -> revokePaid(req, accountNumber(op["progressivoInserimento"]), "bollettinoPostale") }

    // ---- MAV ----
    get("$base/mav/parametri") { req ->
        Response.ok(mapOf("dordedex" to saldiRapporti(req.session!!.user), "parametri" to mapOf(
            "DEFAULT.PAGMAVSP.DATA_INIZIALE" to "01/01/2026", "DEFAULT.PAGMAVSP.DATA_FINALE" to "31/12/2026",
            "DEFAULT.PAGMAVSP.NUMBON" to 20.0, "DEFAULT.PAGMAVSP.ORDINAMENTO" to "DESC",
            "DEFAULT.PAGMAVSP.STAMPA_ELENCO" to true, "DEFAULT.PAGMAV_SALDO_DISPONIBILE" to true,
            "DEFAULT.TIPOMAV" to "MAV", "PAGMAVSP.GESTISCI_DATASCADENZA" to "N",
            "PAGMAVSP.NUMBONIFICI_AUTORIZZATI" to 10.0, "PAGMAVSP.NUMBOZZE" to 5.0
        )))
    }

    post("$base/mav/controllo") { req ->
        val body = req.bodyMap().toMutableMap()
        val code = (body["numeroBollettino"] as? String)?.trim().orEmpty()
        if (code.isEmpty()) return@post refuse("MAV_CODICE_OBBLIGATORIO", "Inserire il codice MAV")
        if (!Regex("[0-9]{17}").matches(code)) return@post refuse("MAV_CODICE_NON_VALIDO", "Il codice MAV deve essere di 17 cifre")
        val importo = (body["importo"] as? Number)?.toDouble() ?: 0.0
        val commissioni = 1.0
        val total = cents(importo + commissioni)
        checkAmount(req.session!!.user, body["contoValrenex"], body["importo"], total, "MAV")?.let { return@post it }
        val now = payNow()
        body["numeroBollettino"] = code
        body["stato"] = "DA_AUTORIZZARE"
        body["revocabile"] = true
        body["datiPagamento"] = mutableMapOf<String, Any?>(
            "divisa" to "EUR", "importoBollettino" to importo, "commissioni" to commissioni, "importoQuietanza" to total,
            "dataPrenotazione" to now.toString(), "dataValuta" to now.plusDays(1).toString(),
            "dataScadenza" to now.plusDays(30).toString(), "descrizioneCodiceSia" to "Creditore MAV ${code.take(5)}"
        )
        keep(req, "PAGMAVSP", "mav", body, total)
    }

    // ---- RAV ----
    get("$base/rav/parametri") { req ->
        val user = req.session!!.user
        val done = store.payments.byId.values.filter { it.user === user && it.funzione == "PAGRAVSP" && it.executed }
        Response.ok(mapOf("dordedex" to saldiRapporti(user), "parametri" to mapOf(
            "DEFAULT.PAGRAVSP.DATA_INIZIALE" to "01/01/2026", "DEFAULT.PAGRAVSP.DATA_FINALE" to "31/12/2026",
            "DEFAULT.PAGRAVSP.NUMBON" to 20.0, "DEFAULT.PAGRAVSP.ORDINAMENTO" to "DESC",
            "DEFAULT.PAGRAVSP.STAMPA_ELENCO" to true, "DEFAULT.PAGRAV_SALDO_DISPONIBILE" to true,
            "DEFAULT.TIPORAV" to "RAV", "PAGRAVSP.GESTISCI_DATASCADENZA" to "S",
            "PAGRAVSP.NUMRAV_AUTORIZZATI" to 10.0, "PAGRAVSP.NUMBOZZE" to 5.0
        ), "ultimeBozzeRav" to emptyList<Any?>(), "ultimeRav" to done.map { it.body }))
    }

    post("$base/rav/controllo") { req ->
        val body = req.bodyMap().toMutableMap()
        val code = (body["numeroBollettino"] as? String)?.trim().orEmpty()
        if (code.isEmpty()) return@post refuse("RAV_CODICE_OBBLIGATORIO", "Inserire il codice RAV")
        if (!Regex("[0-9]{17}").matches(code)) return@post refuse("RAV_CODICE_NON_VALIDO", "Il codice RAV deve essere di 17 cifre")
        val due = (body["dataScadenza"] as? String)?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }
            ?: return@post refuse("RAV_DATA_SCADENZA_NON_VALIDA", "Data di scadenza non valida")
        val importo = (body["importo"] as? Number)?.toDouble() ?: 0.0
        val commissioni = 1.0
        val total = cents(importo + commissioni)
        checkAmount(req.session!!.user, body["contoValrenex"], body["importo"], total, "RAV")?.let { return@post it }
        val now = payNow()
        body["numeroBollettino"] = code
        body["stato"] = "DA_AUTORIZZARE"
        body["revocabile"] = true
        body["dataPrenotazione"] = now.toString()
        body["annoInserimento"] = now.year
        body["progressivoInserimento"] = (store.payments.byId.size + 1).toString()
        body["datiPagamento"] = mutableMapOf<String, Any?>(
            "divisa" to "EUR", "commissioni" to commissioni, "importoQuietanza" to total,
            "dataScadenza" to due.toString(), "dataValuta" to now.plusDays(1).toString()
        )
        keep(req, "PAGRAVSP", "rav", body, total)
    }

    // ---- Postal slips ----
    get("$base/bollettini/parametri") { req ->
        val user = req.session!!.user
        val conto = req.query("codiceRapporto")?.toLongOrNull()
        Response.ok(mapOf(
            "dordedex" to saldiRapporti(user).filter { conto == null || ((it["rapporto"] as Map<*, *>)["id"] as Number).toLong() == conto },
            "parametri" to mapOf("BOLLETTINI.TIPI_DOCUMENTO" to TIPI_DOCUMENTO.map { it.toString() }),
            "province" to PROVINCE.map { (sigla, nome) -> mapOf("sigla" to sigla, "descrizione" to nome) }
        ))
    }

    post("$base/bollettini/controllo") { req ->
        val body = req.bodyMap().toMutableMap()
        fun text(name: String) = (body[name] as? String)?.trim().orEmpty()
        val tipologia = text("tipologia")
        if (!Regex("[0-9]{1,12}").matches(text("idUtenza")))
            return@post refuse("BOLLETTINO_CONTO_NON_VALIDO", "Numero di conto corrente postale non valido")
        when (tipologia) {
            "BIANCO" -> {
                listOf("intestatario" to "l'intestatario", "causale" to "la causale", "esecutore" to "l'esecutore",
                    "indirizzo" to "l'indirizzo", "citta" to "la località").forEach { (field, label) ->
                    if (text(field).isEmpty()) return@post refuse("BOLLETTINO_CAMPO_OBBLIGATORIO", "Inserire $label")
                }
                if (!Regex("[0-9]{5}").matches(text("cap"))) return@post refuse("BOLLETTINO_CAP_NON_VALIDO", "CAP non valido")
                if (PROVINCE.none { it.first == text("provincia") }) return@post refuse("BOLLETTINO_PROVINCIA_NON_VALIDA", "Provincia non valida")
            }
            "PREMARCATO" -> {
                if (!Regex("[0-9]{18}").matches(text("numeroBollettino")))
                    return@post refuse("BOLLETTINO_CODICE_NON_VALIDO", "Il codice bollettino deve essere di 18 cifre")
                if ((body["tipoDocumento"] as? Number)?.toInt() !in TIPI_DOCUMENTO)
                    return@post refuse("BOLLETTINO_TIPO_DOCUMENTO_NON_VALIDO", "Tipo di bollettino non valido")
            }
            else -> return@post refuse("BOLLETTINO_TIPOLOGIA_NON_VALIDA", "Tipologia di bollettino non valida")
        }
        val importo = (body["importo"] as? Number)?.toDouble() ?: 0.0
        val commissione = 1.5
        val costi = 0.5
        val total = cents(importo + commissione + costi)
        checkAmount(req.session!!.user, body["contoValrenex"], body["importo"], total, "BOLLETTINO")?.let { return@post it }
        body["statoDisposizione"] = "NON_AUTORIZZATO"
        body["revocabile"] = true
        body["dataInserimento"] = payNow().toString()
        body["datiEsecuzioneBollettino"] = mapOf("commissioniAzienda" to 0.0, "costiAggiuntiviBancaposta" to costi,
            "commissioneSuOperazione" to commissione, "importoTotale" to total)
        body["quietanza"] = mutableMapOf<String, Any?>("codUffPostale" to "55555", "sezUffPostale" to "01", "uffVirtuale" to "BANCO DESIO")
        keep(req, "PAGBOLLETTINO", "bollettinoPostale", body, total)
    }

    // ---- Prints: a PDF of one of the user's payments ----
    fun print(req: Request, funzione: String, id: Long?): Response {
        val p = id?.let { store.payments.byId[it] }?.takeIf { it.user === req.session!!.user && it.funzione == funzione }
            ?: id?.let { seededPayment(req.session!!.user, funzione, it) }
            ?: return Response.error(404, "DISPOSIZIONE_NON_TROVATA", "Disposizione $id non trovata")
        val lines = p.body.entries.filter { it.value !is Map<*, *> && it.value != null }.map { "${it.key}: ${it.value}" } +
            "Totale addebitato: ${p.total} EUR"
        return Response.ok(paymentPdf("Ricevuta ${funzione.removePrefix("PAG").removeSuffix("SP")}", lines))
    }
    get("$base/mav/stampatipizzata/dettaglio") { req -> print(req, "PAGMAVSP", req.query("dettaglioNsId")?.toLongOrNull()) }
    get("$base/rav/stampatipizzata/dettaglio") { req -> print(req, "PAGRAVSP", req.query("dettaglioEPId")?.toLongOrNull()) }
    post("$base/bollettini/stampatipizzata/quietanza") { req ->
        print(req, "PAGBOLLETTINO", (req.bodyMap()["id"] as? Number)?.toLong())
    }
}

/** A paid payment of [funzione] that the data file's history gives [user] ("pagamenti", with its disposition [id]). */
@Suppress("UNCHECKED_CAST")
private fun seededPayment(user: BankStore.User, funzione: String, id: Long): Payments.Payment? {
    val tipo = mapOf("PAGMAVSP" to "mav", "PAGRAVSP" to "rav", "PAGBOLLETTINO" to "bollettinoPostale")[funzione]
    return (user.data["pagamenti"] as? List<Map<String, Any?>>).orEmpty().firstOrNull { p ->
        p["tipo"] == tipo && ((p["disposizione"] as? Map<String, Any?>)?.get("id") as? Number)?.toLong() == id
    }?.let { Payments.Payment(user, funzione, (it["disposizione"] as Map<String, Any?>).toMutableMap(), (it["uscite"] as Number).toDouble()) }
}

/** A one-page PDF listing [lines], as a StampaResponse (its `pdf` bytes as numbers). */
internal fun paymentPdf(title: String, lines: List<String>): Map<String, Any?> {
    fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val text = (listOf(title) + lines).mapIndexed { i, line -> "BT /F1 ${if (i == 0) 14 else 10} Tf 50 ${800 - i * 16} Td (${esc(line)}) Tj ET" }
        .joinToString("\n")
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return mapOf("pdf" to out.toString().toByteArray(Charsets.ISO_8859_1).map { it.toInt() })
}
