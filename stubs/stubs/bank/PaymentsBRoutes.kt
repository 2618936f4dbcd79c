/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the cheques of the user's accounts (AssegniApi).
 * GET .../assegni/parametri: the accounts with cheque books (an account's "carnet" in bank-data.json).
 * GET .../assegni/italia/{codiceRapporto}: its cheque books, each with one state a cheque (a cheque the
 * data file doesn't list is still in the customer's hands, "0"), and the counters computed from them.
 * GET .../assegni/italia/{codiceRapporto}/carnet/{primoAssegno}: the cheques of one book.
 */
package stubs.bank

private const val IN_HAND = "0"

@Suppress("UNCHECKED_CAST")
private fun BankStore.User.carnet(rapporto: String): List<Map<String, Any?>>? =
    rapporti.firstOrNull { (it["id"] as? Number)?.toLong()?.toString() == rapporto }
        ?.let { it["carnet"] as? List<Map<String, Any?>> ?: emptyList() }

/** The cheques of [carnet], from its first to its last number. */
@Suppress("UNCHECKED_CAST")
private fun assegni(carnet: Map<String, Any?>): List<Map<String, Any?>> {
    val used = (carnet["assegni"] as? List<Map<String, Any?>>).orEmpty().associateBy { (it["numero"] as Number).toLong() }
    val first = (carnet["primoAssegno"] as Number).toLong()
    val last = (carnet["ultimoAssegno"] as Number).toLong()
    return (first..last).map { n ->
        val c = used[n]
        mapOf("numero" to n.toString(), "stato" to (c?.get("stato") ?: IN_HAND), "divisa" to carnet["divisa"],
            "importo" to c?.get("importo"), "note" to c?.get("note"))
    }
}

fun Router.paymentsBRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}"

    get("$base/assegni/parametri") { req ->
        val user = req.session!!.user
        Response.ok(mapOf("dordedexItalia" to user.rapporti.filter { it["carnet"] != null }.map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
        }))
    }

    get("$base/assegni/italia/{codiceRapporto}") { req ->
        val carnet = req.session!!.user.carnet(req.path("codiceRapporto"))
            ?: return@get Response.error(404, "RAPPORTO_NON_VALIDO", "Rapporto non valido")
        val books = carnet.map { c -> c.filterKeys { it != "assegni" } + ("stato" to assegni(c).map { it["stato"] }) }
        Response.ok(mapOf(
            "datiGenerali" to mapOf(
                "numeroTotaleCarnet" to books.size,
                "totaleAssegniManoCliente" to books.sumOf { b -> (b["stato"] as List<*>).count { it == IN_HAND } },
                "totaleAssegniConsegnati" to books.sumOf { b -> (b["stato"] as List<*>).size }
            ),
            "carnet" to books
        ))
    }

    get("$base/assegni/italia/{codiceRapporto}/carnet/{primoAssegno}") { req ->
        val carnet = req.session!!.user.carnet(req.path("codiceRapporto"))
            ?.firstOrNull { (it["primoAssegno"] as Number).toLong().toString() == req.path("primoAssegno") }
            ?: return@get Response.error(404, "CARNET_NON_TROVATO", "Carnet non trovato")
        Response.ok(assegni(carnet))
    }
}
