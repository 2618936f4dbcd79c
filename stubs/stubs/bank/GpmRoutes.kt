/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api): the user's
 * asset management mandates (`gestioniPatrimoniali` of a user in the bank's data file), each with its lines (the
 * value of each asset line) and its technical current account.
 * - A mandate's value is the sum of its lines plus its technical account's balance; the position
 *   (GET .../posizioneGlobale/investimenti, TradingRoutes) lists the mandates as its managed estate
 *   (`patrimonioGestito`) and adds their value to its total.
 * - GET {codiceIstituto}/{canale}/mobile/gpm/{contoId} (MobileApi's GPM summary, DatiRiepilogativiGPM): the initial
 *   valuation, what was paid in and taken out (cash and securities), the value now; the days invested from the
 *   mandate's start to today; the gain or loss = value - initial - paid in + taken out; the return, that gain on
 *   the initial valuation plus what was paid in, compounded to a year (in percent).
 */
package stubs.bank

import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlin.math.pow

@Suppress("UNCHECKED_CAST")
internal fun BankStore.User.managementMandates(): List<Map<String, Any?>> =
    data["gestioniPatrimoniali"] as? List<Map<String, Any?>> ?: emptyList()

@Suppress("UNCHECKED_CAST")
internal fun mandateValue(mandate: Map<String, Any?>): Double =
    roundCents((mandate["linee"] as? List<Map<String, Any?>>).orEmpty().sumOf { it.d("controvalore") } + mandate.d("saldoContoTecnico"))

/** The mandate's summary on [today]: the figures of DatiRiepilogativiGPM under their names on the wire. */
internal fun mandateSummary(mandate: Map<String, Any?>, today: LocalDate): Map<String, Any?> {
    val start = LocalDate.parse(mandate["dataInizioGestione"] as String)
    val days = ChronoUnit.DAYS.between(start, today).toInt()
    val value = mandateValue(mandate)
    val paidIn = mandate.d("conferimentoLiquidi") + mandate.d("conferimentoTitoli")
    val takenOut = mandate.d("prelievoLiquidi") + mandate.d("prelievoTitoli")
    val plusMinus = roundCents(value - mandate.d("valutazioneIniziale") - paidIn + takenOut)
    val base = mandate.d("valutazioneIniziale") + paidIn
    val rate = if (base > 0 && days > 0) roundCents(((1 + plusMinus / base).pow(365.0 / days) - 1) * 100) else 0.0
    // At noon, so that the day stays the same in any time zone the app reads it in.
    fun date(day: LocalDate) = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString()
    return mapOf("benchmark" to mandate["benchmark"], "descBench" to mandate["descBenchmark"], "catGestione" to mandate["categoria"],
        "descCat" to mandate["descCategoria"], "confLiquidi" to mandate.d("conferimentoLiquidi"), "confTitoli" to mandate.d("conferimentoTitoli"),
        "prelLiquidi" to mandate.d("prelievoLiquidi"), "prelTitoli" to mandate.d("prelievoTitoli"), "dtInizGest" to date(start),
        "dtRilevazione" to date(today), "giorniImpiego" to days, "plusminus" to plusMinus, "rendimento" to rate,
        "saldoContabile" to mandate.d("saldoContoTecnico"), "valutazioneIniz" to mandate.d("valutazioneIniziale"), "valutazMandato" to value)
}

/** The position's managed estate (DatiRiepilogativiTOLRest): each mandate at its value and return; null without mandates. */
internal fun managedEstate(user: BankStore.User, today: LocalDate): Map<String, Any?>? {
    val mandates = user.managementMandates().takeIf { it.isNotEmpty() } ?: return null
    val total = roundCents(mandates.sumOf { mandateValue(it) })
    val rows = mandates.map { m ->
        val summary = mandateSummary(m, today)
        mapOf("saldoDisponibile" to mandateValue(m), "saldoContabile" to mandateValue(m), "divisa" to m["divisa"],
            "codiceRapporto" to m["id"], "codiceRapportoFormattatoPerTipo" to m["codiceRapportoFormattatoPerTipo"],
            "descrizione" to m["alias"], "plusMinus" to summary["plusminus"], "rendimento" to summary["rendimento"])
    }
    // The section's return: the mandates' returns weighted by their values.
    val yieldTotal = if (total > 0) roundCents(rows.sumOf { (it["rendimento"] as Double) * (it["saldoDisponibile"] as Double) } / total) else 0.0
    return mapOf("saldoTotale" to total, "rendimentoTotale" to yieldTotal, "dettagli" to rows)
}

fun Router.gpmRoutes(store: BankStore) {
    // BelvarixMobileDataSource names the channel where the other calls name the user: the session tells the user.
    get("{codiceIstituto}/{canale}/mobile/gpm/{contoId}") { req ->
        val mandate = req.session!!.user.managementMandates().firstOrNull { num(it["id"])?.toLong() == req.path("contoId").toLongOrNull() }
            ?: return@get Response.error(404, "RAPPORTO_NON_TROVATO", "Gestione patrimoniale non trovata")
        Response.ok(mandateSummary(mandate, store.today().toLocalDate()))
    }
}
