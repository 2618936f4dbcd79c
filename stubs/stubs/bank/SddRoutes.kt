/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the SDD direct-debit mandates (MandateSddApi).
 * GET .../mandatisdd/parametri: the accounts with their balances, the mandates' states and the bank's
 * parameters (MANDATISDDDISPO.TIPO: the relation type of a new mandate).
 * GET .../mandatisdd/inviati: the user's mandates (the data file's mandatiSdd) of the account contoValrenex in
 * the scheme asked, in the states asked (none: all), signed between dataInizio and dataFine, by id as
 * ordinamento says; none is the error C_ERRORE_SPECIFICO_MANDATI_SDD_ELENCO_030.
 * POST .../mandatisdd/controllo: a new mandate on one of the user's accounts: the creditor's name, the creditor's
 * identifier (country, check digits, business code, national code), the mandate's number (at most 35) are checked, and the same mandate may not be in force twice; the debtor's
 * IBAN and (unless given) name come from the account. It is kept for its authorisation (MANDATISDDDISPO), which puts it in force.
 * The revocation (operazionetipizzataAutenticata, key revocaMandatoSDD, once the PIN is right): the user's mandate in
 * force of that id and account is cancelled (CANCELLATO, dated today); any other is refused.
 * GET .../mandatisdd/stampatipizzata/dettaglio: the printout (a PDF) of the user's mandate of that id and account.
 */
package stubs.bank

import java.time.OffsetDateTime

private val SDD_STATES = mapOf("IN_ESSERE" to "In essere", "SCADUTO" to "Scaduto", "CANCELLATO" to "Cancellato",
    "ESAURITO" to "Esaurito", "NON_CONFERMATO" to "Non confermato", "SOSPESO" to "Sospeso")

@Suppress("UNCHECKED_CAST")
fun BankStore.User.mandates(): MutableList<MutableMap<String, Any?>> =
    data.getOrPut("mandatiSdd") { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

private val CREDITOR_ID = Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{3}[A-Z0-9]{1,28}")

fun Router.sddRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/mandatisdd"

    get("$base/parametri") { req ->
        Response.ok(mapOf("dordedex" to req.session!!.user.rapporti.map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
        }, "statiMandato" to SDD_STATES, "parametri" to mapOf("MANDATISDDDISPO.TIPO" to listOf("R"))))
    }

    get("$base/inviati") { req ->
        val account = req.query("contoValrenex")?.toLongOrNull()
        val schema = req.query("schema")
        val states = req.queryParams["stato"].orEmpty().filter { it.isNotEmpty() }
        val from = req.query("dataInizio")?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }
        val to = req.query("dataFine")?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() }
        val found = req.session!!.user.mandates().filter { m ->
            val signed = (m["dataFirma"] as? String)?.let { OffsetDateTime.parse(it) }
            (m["contoValrenex"] as Number).toLong() == account &&
                (schema.isNullOrEmpty() || m["schema"] == schema) &&
                (states.isEmpty() || m["stato"] in states) &&
                (signed == null || (from == null || !signed.isBefore(from)) && (to == null || !signed.isAfter(to)))
        }.sortedBy { (it["id"] as Number).toLong() }
        if (found.isEmpty()) return@get Response.error(404, "C_ERRORE_SPECIFICO_MANDATI_SDD_ELENCO_030", "Nessun mandato presente")
        Response.ok(if (req.query("ordinamento") == "DESC") found.reversed() else found)
    }

    @Suppress("UNCHECKED_CAST")
    store.dispositions.operations["revocaMandatoSDD"] = { req, op ->
        val asked = op["mandatoSDD"] as? Map<String, Any?>
        val mandate = req.session!!.user.mandates().firstOrNull {
            accountNumber(it["id"]) == accountNumber(asked?.get("id")) && accountNumber(it["contoValrenex"]) == accountNumber(asked?.get("contoValrenex"))
        }
        if (mandate?.get("stato") != "IN_ESSERE") Response.error(422, "DISPOSIZIONE_NON_REVOCABILE", "Il mandato non è revocabile")
        else {
            mandate["stato"] = "CANCELLATO"
            mandate["dataCancelazione"] = store.today().toString()
            Response.ok(mapOf("stato" to "OK", "codiceErrore" to null, "disposizione" to mapOf("mandatoSDD" to mandate)))
        }
    }

    get("$base/stampatipizzata/dettaglio") { req ->
        val m = req.session!!.user.mandates().firstOrNull {
            accountNumber(it["id"]) == req.query("id")?.toLongOrNull() && accountNumber(it["contoValrenex"]) == req.query("contoValrenex")?.toLongOrNull()
        } ?: return@get Response.error(404, "MANDATO_NON_TROVATO", "Mandato non trovato")
        Response.ok(pdfOf("Mandato SDD ${m["codiceMandato"]}", listOf("Creditore: ${m["nominativoCreditore"]}",
            "Codice identificativo del creditore: ${m["codiceIdentificativoCreditore"]}", "Debitore: ${m["nominativoDebitore"]}",
            "IBAN del debitore: ${m["ibanDebitore"]}", "Schema: ${m["schema"]}", "Stato: ${SDD_STATES[m["stato"]] ?: m["stato"]}")))
    }

    post("$base/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val account = user.account(accountNumber(body["contoValrenex"]))
            ?: return@post Response.error(422, "C_VALIDAZIONE_INPUT", "Conto di addebito non valido")
        val creditor = (body["codiceIdentificativoCreditore"] as? String).orEmpty().replace(" ", "").uppercase()
        val code = (body["codiceMandato"] as? String).orEmpty().trim()
        val debtor = (body["nominativoDebitore"] as? String)?.trim()
        val refusal = when {
            (body["nominativoCreditore"] as? String).isNullOrBlank() -> "Indicare il nominativo del creditore"
            !CREDITOR_ID.matches(creditor) -> "Codice identificativo del creditore non valido"
            code.isEmpty() || code.length > 35 -> "Numero del mandato non valido"
            user.mandates().any { it["codiceIdentificativoCreditore"] == creditor && it["codiceMandato"] == code && it["stato"] == "IN_ESSERE" } ->
                "Il mandato è già in essere"
            else -> null
        }
        if (refusal != null) return@post Response.error(422, "C_VALIDAZIONE_INPUT", refusal)
        body.putAll(mapOf("codiceIdentificativoCreditore" to creditor, "codiceMandato" to code, "schema" to (body["schema"] ?: "CORE"),
            "ibanDebitore" to account["iban"], "nominativoIban" to account["intestazione"],
            "nominativoDebitore" to (debtor?.takeIf { it.isNotEmpty() } ?: account["intestazione"]),
            "codiceFiscale" to (body["codiceFiscale"] ?: user.data["codiceFiscale"]), "statoDisposizione" to "NON_AUTORIZZATO"))
        store.dispositions.keep(user, "MANDATISDDDISPO", "mandatoSDD", body) {
            val today = store.today().toString()
            body.putAll(mapOf("stato" to "IN_ESSERE", "statoDisposizione" to "INVIATO", "dataInserimento" to today, "dataFirma" to (body["dataFirma"] ?: today)))
            user.mandates().add(body)
            null
        }
        Response.ok(body)
    }
}
