/*
 * Fetches an exchange rate's quotes from the filter's months before now up to now, and copies each
 * one into HistoricalQuote along with the source's total count and range bounds.
 */
package it.torralin.hb3.domain.usecases.finanzamobile

import app.belvarix.datasource.BelvarixMobileDataSource
import app.market.model.HistoricalData
import app.market.model.HistoricalQuote
import java.time.OffsetDateTime

/** An exchange rate's daily values over the chart's range (in the order of the array belvarix_titoli_graph_filter, after the day). */
class GetDatiStoriciCambiUseCase(private val dataSource: BelvarixMobileDataSource) {

    enum class FiltroDataInizialeCambi(val months: Long) { UN_MESE(1), TRE_MESI(3), SEI_MESI(6), UN_ANNO(12) }

    suspend fun execute(codiceMercato: String, codiceCambio: String, filtro: FiltroDataInizialeCambi): HistoricalData? {
        val now = OffsetDateTime.now()
        // A null answer returns null. minusMonths keeps the day of the month unless the target
        // month is shorter, in which case it uses that month's last day, so TRE_MESI counted from
        // the 31st of May starts on February's last day.
        val dati = dataSource.getDatiStoriciCambi(codiceCambio, codiceMercato, now.minusMonths(filtro.months), now) ?: return null
        return HistoricalData(dati.quotes.orEmpty().map { q ->
            HistoricalQuote(q.time, q.date, q.open, q.high, q.low, q.close, q.lastPrice, q.referencePrice, q.officialPrice, q.volume, q.turnover)
        }, dati.totalQuotes, dati.startDate, dati.endDate)
    }
}
