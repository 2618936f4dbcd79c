/*
 * Reads exchange-rate markets and their quotations from BelvarixMobileDataSource and maps them
 * into the trading screens' Market and CurrencyQuote models. A null list from the data source
 * becomes an empty one.
 */
package app.mobile.core.domain.usecase.exchange

import app.belvarix.datasource.BelvarixMobileDataSource
import app.market.model.Market
import app.trading.order.CurrencyQuote
import app.trading.order.CurrencyQuotes
import core.shared.modules.domain.model.PagingParams
import it.torralin.hb3.achilleapi.models.QuotazioneCambio
import java.util.Date

/** The markets whose exchange rates can be searched. */
class GetExchangeMarketsUseCase(private val dataSource: BelvarixMobileDataSource) {
    /**
     * Each Market is built from the entry's desc and codice.
     */
    suspend operator fun invoke(): List<Market> =
        dataSource.getMercatiCambi().orEmpty().map { Market(it.desc, it.codice) }
}

/** The quotations of a market's exchange rates, a page at a time. */
class SearchExchangesUseCase(private val dataSource: BelvarixMobileDataSource) {
    suspend operator fun invoke(codiceMercato: String, paging: PagingParams): CurrencyQuotes {
        val quotazioni = dataSource.getQuotazioniCambi(codiceMercato, paging.pageNumber, paging.limit)
        // A null answer gives a null total and an empty list. The last two arguments are always
        // null and 0.
        return CurrencyQuotes(quotazioni?.totaleQuotazioni, quotazioni?.quotazioni.orEmpty().map { it.toCurrencyQuote() }, null, 0)
    }
}

/**
 * Both dates are converted through toInstant. A null date or fixingDate stays null.
 */
fun QuotazioneCambio.toCurrencyQuote() = CurrencyQuote(mercato, codice, desc, data?.let { Date.from(it.toInstant()) }, valoreMax,
    valoreMin, apertura, chiusura, miglioreLettera, miglioreDenaro, fixing, fixingDate?.let { Date.from(it.toInstant()) })
