/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the user's insurance policies (the `polizze` of the user in bank-data.json, each with its investment lines).
 * A line is valued at its quota's value (numeroQuote x valoreQuota, and so are the quotas of its subscriptions,
 * redemptions and switches in progress); a policy is worth the sum of its lines. GET .../posizioneGlobale/investimenti
 * carries them as its insurances' section (PosizioneGlobaleApi.getInvestments: assicurazioni, added to the totals);
 * GET .../posizioneGlobale/assicurazioni/{codiceRapporto} answers one policy (Assicurazione) with its lines (tabellaFondi).
 */
package stubs.bank

@Suppress("UNCHECKED_CAST")
private fun BankStore.User.policies(): List<Map<String, Any?>> = data["polizze"] as? List<Map<String, Any?>> ?: emptyList()

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.lines(): List<Map<String, Any?>> = this["lineeInvestimento"] as? List<Map<String, Any?>> ?: emptyList()

private fun Map<String, Any?>.quotas(key: String): Double? = num(this[key])?.let { roundCents(it * d("valoreQuota")) }

private fun policyValue(policy: Map<String, Any?>): Double = roundCents(policy.lines().sumOf { it.quotas("numeroQuote") ?: 0.0 })

/** The value of the user's policies. */
internal fun BankStore.User.insurancesTotal(): Double = roundCents(policies().sumOf { policyValue(it) })

/** [position] with the user's policies as its insurances' section, their value added to its totals. */
internal fun BankStore.User.withInsurances(position: Map<String, Any?>): Map<String, Any?> {
    if (policies().isEmpty()) return position
    val total = insurancesTotal()
    return position + mapOf(
        "saldoTotale" to roundCents((num(position["saldoTotale"]) ?: 0.0) + total),
        "patrimonioComplessivo" to roundCents((num(position["patrimonioComplessivo"]) ?: 0.0) + total),
        "assicurazioni" to mapOf("saldoTotale" to total, "dettagli" to policies().map { p ->
            val value = policyValue(p)
            mapOf("saldoDisponibile" to value, "saldoContabile" to value, "divisa" to "EUR", "codiceRapporto" to p["id"],
                "codiceRapportoFormattatoPerTipo" to p["codiceRapportoFormattatoPerTipo"], "descrizione" to p["descrizione"],
                "tipologia" to p["tipologia"], "totaleVersato" to p["totaleVersato"], "dataDecorrenza" to p["dataDecorrenza"],
                "plusMinus" to roundCents(value - (num(p["totaleVersato"]) ?: value) + (num(p["totaleRiscatti"]) ?: 0.0)))
        }))
}

fun Router.insuranceRoutes(store: BankStore) {
    /** A policy with its investment lines valued at their quotas' value of today. */
    get("{codiceIstituto}/{codiceUtente}/posizioneGlobale/assicurazioni/{codiceRapporto}") { req ->
        val policy = req.session!!.user.policies().firstOrNull { num(it["id"])?.toLong() == req.path("codiceRapporto").toLongOrNull() }
            ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "Polizza non trovata")
        val today = store.today().withNano(0).toString()
        Response.ok(mapOf("numeroPolizza" to policy["numeroPolizza"], "codiceSocieta" to policy["codiceSocieta"],
            "prodotto" to policy["prodotto"], "ramo" to policy["ramo"], "stato" to policy["stato"], "frazionamento" to policy["frazionamento"],
            "date" to mapOf("decorrenza" to policy["dataDecorrenza"], "scadenza" to policy["dataScadenza"], "aggiornamento" to today),
            "importi" to mapOf("totaleVersato" to policy["totaleVersato"], "totaleRiscatti" to policy["totaleRiscatti"], "rata" to policy["rata"]),
            "tabellaFondi" to policy.lines().map { l ->
                mapOf("codice" to l["codice"], "descrizione" to l["descrizione"], "data" to today, "valoreQuota" to l["valoreQuota"],
                    "numeroQuote" to l["numeroQuote"], "controvalore" to l.quotas("numeroQuote"),
                    "numeroQuoteInvestimentoConfermato" to l["numeroQuoteInvestimentoConfermato"],
                    "controvaloreInvestimentoConfermato" to l.quotas("numeroQuoteInvestimentoConfermato"),
                    "numeroQuoteInvestimentoInCorso" to l["numeroQuoteInvestimentoInCorso"],
                    "controvaloreInvestimentoInCorso" to l.quotas("numeroQuoteInvestimentoInCorso"),
                    "numeroQuoteRiscattoInCorso" to l["numeroQuoteRiscattoInCorso"],
                    "controvaloreRiscattoInCorso" to l.quotas("numeroQuoteRiscattoInCorso"),
                    "numeroQuoteSwitchOutInCorso" to l["numeroQuoteSwitchOutInCorso"],
                    "controvaloreSwitchOutInCorso" to l.quotas("numeroQuoteSwitchOutInCorso"))
            }))
    }
}
