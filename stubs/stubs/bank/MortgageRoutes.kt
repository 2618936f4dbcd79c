/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * mortgages and loans (FinancingApi), from the user's `finanziamenti` in bank-data.json (each contract with its
 * profile, service 6 = mortgage, 7 = loan, and its progressives: capital, yearly rate, months, start date).
 * GET .../finanziamenti/parametri/tipologia?mutui: the user's mortgages (true), loans (false) or both, with each
 * progressive's residual capital and next installment. GET .../elencoprogressivi/{codiceRapporto}: its progressives.
 * GET .../ammortamento/{codiceRapporto}?progressivoRapporto: the French amortisation schedule (constant installment
 * C*i/(1-(1+i)^-n), interest on the residual debt), each installment paid when due before today, or overdue for
 * the last `rateInMora` of them, with its totals. GET .../esteso/{codiceRapporto}?progressivoRapporto: the same
 * progressive's figures (paid, residual and overdue installments, interest paid and still due).
 * A contract's alias and card colours are changed through dordedex/aggiorna (AccountRoutes).
 */
package stubs.bank

import java.time.LocalDate
import java.time.ZoneId
import kotlin.math.pow

private const val SERVIZIO_MUTUI = 6

/** The user's mortgages and loans: their profiles, with the progressives kept under `progressivi`. */
@Suppress("UNCHECKED_CAST")
val BankStore.User.financings: MutableList<MutableMap<String, Any?>>
    get() = data.getOrPut("finanziamenti") { ArrayList<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

private class Installment(val number: Int, val due: LocalDate, val interest: Double, val capital: Double, val residual: Double, val state: String) {
    val amount get() = roundCents(interest + capital)
}

/** The schedule of one progressive, each installment's state as of [today]. */
private fun schedule(progressive: Map<String, Any?>, today: LocalDate): List<Installment> {
    val capital = (progressive["importoStipula"] as Number).toDouble()
    val months = (progressive["durata"] as Number).toInt()
    val rate = (progressive["tassoCorrente"] as Number).toDouble() / 100 / 12
    val start = LocalDate.parse(progressive["dataStipula"] as String)
    val installment = if (rate == 0.0) capital / months else capital * rate / (1 - (1 + rate).pow(-months))
    var residual = capital
    val plan = (1..months).map { n ->
        val interest = roundCents(residual * rate)
        val share = if (n == months) residual else roundCents(installment - interest)
        residual = roundCents(residual - share)
        Installment(n, start.plusMonths(n.toLong()), interest, share, residual, if (start.plusMonths(n.toLong()).isBefore(today)) "PAGATA" else "RESIDUA")
    }
    val overdue = (progressive["rateInMora"] as? Number)?.toInt() ?: 0
    val lastPast = plan.indexOfLast { it.state == "PAGATA" }
    return plan.mapIndexed { i, it ->
        if (i in (lastPast - overdue + 1)..lastPast) Installment(it.number, it.due, it.interest, it.capital, it.residual, "MORA") else it
    }
}

private fun Double.sumOf(list: List<Installment>, of: (Installment) -> Double) = roundCents(this + list.sumOf(of))

fun Router.mortgageRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/finanziamenti"

    fun today(): LocalDate = store.today().atZoneSameInstant(ZoneId.systemDefault()).toLocalDate()

    fun contract(req: Request) = req.session!!.user.financings.firstOrNull { accountNumber(it["id"]) == req.path("codiceRapporto").toLongOrNull() }

    @Suppress("UNCHECKED_CAST")
    fun progressives(contract: Map<String, Any?>) = contract["progressivi"] as? List<Map<String, Any?>> ?: emptyList()

    fun notFound() = Response.error(404, "FINANZIAMENTO_NON_TROVATO", "Finanziamento non trovato")

    /** One progressive's figures as the bank's Finanziamento (and FinanziamentoEsteso) gives them. */
    fun figures(contract: Map<String, Any?>, progressive: Map<String, Any?>): Map<String, Any?> {
        val plan = schedule(progressive, today())
        val paid = plan.filter { it.state == "PAGATA" }
        val overdue = plan.filter { it.state == "MORA" }
        val open = plan - paid.toSet()
        val next = plan.firstOrNull { it.state == "RESIDUA" }
        return mapOf(
            "codiceRapporto" to contract["id"], "progressivoRapporto" to progressive["progressivoRapporto"],
            "capitaleResiduo" to 0.0.sumOf(open) { it.capital }, "importoStipula" to progressive["importoStipula"],
            "divisaStipula" to (contract["divisa"] ?: "EUR"), "dataStipula" to "${progressive["dataStipula"]}T00:00:00+01:00",
            "formaTecnica" to progressive["formaTecnica"], "tassoCorrente" to progressive["tassoCorrente"], "periodicita" to "MENSILE",
            "taeg" to progressive["tassoCorrente"], "dataProssimaScadenza" to next?.let { "${it.due}T00:00:00+01:00" },
            "importoProssimaScadenza" to next?.amount, "numeroRateResidue" to open.size, "importoRateResidue" to 0.0.sumOf(open) { it.amount },
            "numeroRateInMora" to overdue.size, "importoRateInMora" to 0.0.sumOf(overdue) { it.amount },
            "durata" to progressive["durata"], "numeroRatePagate" to paid.size, "totaleEuro" to 0.0.sumOf(plan) { it.amount },
            "totaleInteressi" to 0.0.sumOf(plan) { it.interest }, "interessiResidui" to 0.0.sumOf(open) { it.interest },
            "interessiVersati" to 0.0.sumOf(paid) { it.interest }, "totaleOneri" to 0.0
        )
    }

    fun progressive(req: Request): Pair<Map<String, Any?>, Map<String, Any?>>? {
        val contract = contract(req) ?: return null
        val number = req.query("progressivoRapporto")?.toIntOrNull()
        return progressives(contract).firstOrNull { (it["progressivoRapporto"] as Number).toInt() == number }?.let { contract to it }
    }

    get("$base/parametri/tipologia") { req ->
        val mutui = req.query("mutui")?.toBooleanStrictOrNull()
        val contracts = synchronized(req.session!!.user) {
            req.session.user.financings.filter { mutui == null || ((it["servizio"] as? Number)?.toInt() == SERVIZIO_MUTUI) == mutui }.map { HashMap(it) }
        }
        Response.ok(mapOf(
            "parametri" to emptyMap<String, Any?>(),
            "dordedex" to contracts.map { mapOf("rapporto" to it - "progressivi") },
            "finanziamenti" to contracts.flatMap { c -> progressives(c).map { figures(c, it) - "durata" - "numeroRatePagate" } }
        ))
    }

    get("$base/elencoprogressivi/{codiceRapporto}") { req ->
        contract(req)?.let { c -> Response.ok(progressives(c).map { (it["progressivoRapporto"] as Number).toInt() }) } ?: notFound()
    }

    get("$base/ammortamento/{codiceRapporto}") { req ->
        val (contract, progressive) = progressive(req) ?: return@get notFound()
        val plan = schedule(progressive, today())
        val open = plan.filter { it.state != "PAGATA" }
        val overdue = plan.filter { it.state == "MORA" }
        Response.ok(mapOf(
            "rate" to plan.map {
                mapOf("numeroRata" to it.number, "stato" to it.state, "progressivo" to progressive["progressivoRapporto"],
                    "data" to "${it.due}T00:00:00+01:00", "divisa" to (contract["divisa"] ?: "EUR"), "interessi" to it.interest,
                    "capitale" to it.capital, "oneriRata" to 0.0, "importo" to it.amount, "debitoResiduo" to it.residual,
                    "mora" to if (it.state == "MORA") it.amount else 0.0)
            },
            "numeroRateMora" to overdue.size, "numeroRateResidue" to open.size, "totaleEuro" to 0.0.sumOf(plan) { it.amount },
            "totaleInteressi" to 0.0.sumOf(plan) { it.interest }, "totaleOneri" to 0.0, "totaleCapitale" to progressive["importoStipula"],
            "capitaleResiduo" to 0.0.sumOf(open) { it.capital }, "interessiResidui" to 0.0.sumOf(open) { it.interest }, "oneriResidui" to 0.0,
            "importoComplessivoResiduo" to 0.0.sumOf(open) { it.amount }, "importoTotaleMora" to 0.0.sumOf(overdue) { it.amount },
            "importoMora" to 0.0.sumOf(overdue) { it.amount }, "importoRestituito" to 0.0.sumOf(plan - open.toSet()) { it.amount }
        ))
    }

    get("$base/esteso/{codiceRapporto}") { req ->
        val (contract, progressive) = progressive(req) ?: return@get notFound()
        val plan = schedule(progressive, today())
        Response.ok(figures(contract, progressive) + ("rate" to plan.map {
            mapOf("numeroRata" to it.number, "stato" to it.state, "progressivo" to progressive["progressivoRapporto"],
                "data" to "${it.due}T00:00:00+01:00", "importo" to it.amount, "capitale" to it.capital, "interessi" to it.interest,
                "debitoResiduo" to it.residual)
        }))
    }
}
