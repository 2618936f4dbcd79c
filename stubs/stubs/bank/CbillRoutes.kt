/*
 * Stand-in for the bank's backend (the REST server behind app/evmera/api/CBillApi.kt): CBILL bills and
 * pagoPA notices.
 * GET .../cbill/parametri: the debit accounts. GET .../cbill/codicefiscale/{codiceRapporto}: the fiscal codes
 * of the account's holder. GET .../cbill/searchbiller?requestOption=Denom|Codice|IdFisc&requestParam&soloPreferiti
 * (and .../cbill/biller): the billers of the registry below whose name holds the text, or whose interbank code or
 * fiscal code is the text; with soloPreferiti the user's favourites. PUT .../cbill/biller/preferiti and
 * DELETE .../cbill/biller/{id}/preferiti add and remove a favourite (kept per user).
 * POST .../cbill/controllo checks a bill: the biller exists, the code (a pagoPA notice is 18 digits, a CBILL
 * bill code 1 to 35 letters and digits), the amount and the balance; prices it (the biller's and the bank's
 * fee) and keeps it for the authorisation (EBILLING), which debits the account and marks it paid.
 * GET .../cbill/stampatipizzata/dettaglio?contoValrenex&riferimento&annoInserimento: its receipt.
 */
package stubs.bank

/** A biller of the registry: id, interbank code, name, fiscal code, services (PAGOPA = it takes pagoPA notices). */
private data class Biller(val id: Long, val codice: String, val nome: String, val codiceFiscale: String, val servizi: String)

private val BILLERS = listOf(
    Biller(1, "A1B2C", "Enel Energia", "06655971007", "CBILL"),
    Biller(2, "BRZ01", "Brianzacque", "03988240960", "CBILL"),
    Biller(3, "80001", "Comune di Desio", "00834770158", "PAGOPA"),
    Biller(4, "AGE01", "Agenzia delle Entrate", "06363391001", "PAGOPA"),
)

private const val BILLER_FEE = 0.5
private const val BANK_FEE = 1.0

private fun Biller.toMap(favourites: Set<Long>) = mapOf("id" to id, "preferito" to (id in favourites), "intestazione" to nome,
    "codiceBiller" to codice, "informazioniAggiuntive" to codiceFiscale, "servizi" to servizi)

fun Router.cbillRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/cbill"
    val favourites = java.util.concurrent.ConcurrentHashMap<BankStore.User, MutableSet<Long>>()
    val paid = java.util.concurrent.ConcurrentHashMap<String, Map<String, Any?>>()
    fun favouritesOf(req: Request) = favourites.getOrPut(req.session!!.user) { java.util.concurrent.ConcurrentHashMap.newKeySet() }

    get("$base/parametri") { req ->
        Response.ok(mapOf("dordedex" to req.session!!.user.rapporti.map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
        }, "parametri" to emptyMap<String, Any?>()))
    }

    get("$base/codicefiscale/{codiceRapporto}") { req ->
        val user = req.session!!.user
        user.account(req.path("codiceRapporto").toLongOrNull())
            ?: return@get Response.error(422, "RAPPORTO_NON_VALIDO", "Conto non valido")
        Response.ok(listOfNotNull(user.data["codiceFiscale"]))
    }

    val search = { req: Request ->
        val mine = favouritesOf(req)
        val text = req.query("requestParam").orEmpty().trim()
        val found = BILLERS.filter { b ->
            (req.query("soloPreferiti") != "true" || b.id in mine) && when (req.query("requestOption")) {
                "Codice" -> b.codice.equals(text, true)
                "IdFisc" -> b.codiceFiscale == text
                "Denom" -> b.nome.contains(text, true)
                else -> true
            }
        }
        Response.ok(found.map { it.toMap(mine) })
    }
    get("$base/searchbiller", handler = search)
    get("$base/biller", handler = search)

    put("$base/biller/preferiti") { req ->
        val biller = BILLERS.firstOrNull { it.codice == req.bodyMap()["codiceBiller"] }
            ?: return@put Response.error(422, "BILLER_NON_TROVATO", "Ente non trovato")
        favouritesOf(req).add(biller.id)
        Response.ok(biller.toMap(favouritesOf(req)))
    }

    delete("$base/biller/{id}/preferiti") { req ->
        val biller = BILLERS.firstOrNull { it.id == req.path("id").toLongOrNull() }
            ?: return@delete Response.error(422, "BILLER_NON_TROVATO", "Ente non trovato")
        favouritesOf(req).remove(biller.id)
        Response.ok(biller.toMap(favouritesOf(req)))
    }

    post("$base/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val biller = BILLERS.firstOrNull { it.codice == body["codiceBiller"] }
            ?: return@post Response.error(422, "BILLER_NON_TROVATO", "Ente non trovato")
        val code = (body["numeroFattura"] as? String).orEmpty().replace(" ", "").uppercase()
        val validCode = if (biller.servizi == "PAGOPA") Regex("[0-9]{18}").matches(code) else Regex("[A-Z0-9]{1,35}").matches(code)
        if (!validCode) return@post Response.error(422, "CODICE_NON_VALIDO",
            if (biller.servizi == "PAGOPA") "Il codice avviso pagoPA deve avere 18 cifre" else "Codice bolletta non valido")
        val amount = (body["importo"] as? Number)?.toDouble() ?: 0.0
        if (amount < 0.01) return@post Response.error(422, "IMPORTO_NON_VALIDO", "Importo non valido")
        val account = user.account(accountNumber(body["contoValrenex"]))
            ?: return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        val total = roundCents(amount + BILLER_FEE + BANK_FEE)
        if (total > account.available()) return@post Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        body.remove("id")
        val now = store.today()
        body.putAll(mapOf("numeroFattura" to code, "descrizioneBiller" to biller.nome, "intestazioneBiller" to biller.nome,
            "commissioniBiller" to BILLER_FEE, "commissioniBanca" to BANK_FEE, "importoTotale" to total, "divisa" to "EUR",
            "stato" to "DA_PAGARE", "contoValrenexIban" to account["iban"], "annoInserimento" to now.year,
            "dataInserimento" to now.toString(), "nominativoCliente" to "${user.data["nome"]} ${user.data["cognome"]}"))
        val id = store.dispositions.keep(user, "EBILLING", "cbill", body) {
            if (total > account.available()) return@keep Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
            store.book(account, -total, "CBILL", "${biller.nome} $code", "48")
            body.putAll(mapOf("stato" to "PAGATA", "dataPagamento" to store.today().toString(), "idPagamento" to "PAG${body["id"]}"))
            paid["${accountNumber(account["id"])}/${body["riferimento"]}/${body["annoInserimento"]}"] = body
            null
        }
        body["riferimento"] = "CB%09d".format(id)
        Response.ok(body)
    }

    get("$base/stampatipizzata/dettaglio") { req ->
        val f = paid["${req.query("contoValrenex")}/${req.query("riferimento")}/${req.query("annoInserimento")}"]
            ?: return@get Response.error(404, "FATTURA_NON_TROVATA", "Pagamento non trovato")
        Response.ok(pdfOf("Pagamento ${f["descrizioneBiller"]}", listOf("Codice: ${f["numeroFattura"]}", "Riferimento: ${f["riferimento"]}",
            "Importo: ${f["importo"]} EUR", "Commissioni: ${roundCents(BILLER_FEE + BANK_FEE)} EUR", "Totale: ${f["importoTotale"]} EUR")))
    }
}
