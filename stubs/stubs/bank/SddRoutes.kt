/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the SDD direct-debit mandates (MandateSddApi).
 * GET .../mandatisdd/parametri: the accounts with their balances, the mandates' states and the bank's
 * parameters (MANDATISDDDISPO.TIPO: the relation type of a new mandate).
 * GET .../mandatisdd/inviati: the user's mandates (the data file's mandatiSdd) of the account contoValrenex in
 * the scheme asked, in the states asked (none: all), signed between dataInizio and dataFine, by id as
 * ordinamento says; none is the error C_ERRORE_SPECIFICO_MANDATI_SDD_ELENCO_030.
 * The revocation (operazionetipizzataAutenticata, key revocaMandatoSDD, once the PIN is right): the user's mandate in
 * force of that id and account is cancelled (CANCELLATO, dated today); any other is refused.
 */
package stubs.bank

import java.time.OffsetDateTime

private val SDD_STATES = mapOf("IN_ESSERE" to "In essere", "SCADUTO" to "Scaduto", "CANCELLATO" to "Cancellato",
    "ESAURITO" to "Esaurito", "NON_CONFERMATO" to "Non confermato", "SOSPESO" to "Sospeso")

@Suppress("UNCHECKED_CAST")
fun BankStore.User.mandates(): MutableList<MutableMap<String, Any?>> =
    data.getOrPut("mandatiSdd") { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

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
}
