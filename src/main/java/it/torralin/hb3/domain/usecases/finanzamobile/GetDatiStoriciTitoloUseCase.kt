/*
 * Fetches a security's historical quotes from the filter's months before now and maps each into
 * HistoricalQuote with the official price, volume and turnover left null. Unlike the rate and
 * index cases, it uses the non-mobile data source, passes no end instant and returns a non-null
 * result.
 */
package it.torralin.hb3.domain.usecases.finanzamobile

import app.belvarix.datasource.BelvarixDataSource
import app.market.model.HistoricalData
import app.market.model.HistoricalQuote
import java.time.OffsetDateTime

/** A security's daily prices over the chart's range (in the order of the array belvarix_titoli_graph_filter). */
class GetDatiStoriciTitoloUseCase(private val dataSource: BelvarixDataSource) {

    enum class FiltroDataInizialeTitoli(val months: Long) { UN_MESE(1), TRE_MESI(3), SEI_MESI(6), UN_ANNO(12) }

    suspend fun execute(codiceMercato: String, codiceTitolo: String, filtro: FiltroDataInizialeTitoli): HistoricalData {
        val dati = dataSource.getDatiStoriciTitolo(codiceTitolo, codiceMercato, OffsetDateTime.now().minusMonths(filtro.months))
        return HistoricalData(dati.quotes.orEmpty().map { q ->
            HistoricalQuote(q.time, q.date, q.open, q.high, q.low, q.close, q.lastPrice, q.referencePrice, null, null, null)
        }, dati.totalQuotes, dati.startDate, dati.endDate)
    }
}
