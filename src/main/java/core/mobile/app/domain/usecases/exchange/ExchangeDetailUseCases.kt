package core.mobile.app.domain.usecases.exchange

import app.belvarix.datasource.BelvarixMobileDataSource
import app.market.model.ExchangeRateDetail
import app.mobile.core.domain.usecase.exchange.toCurrencyQuote
import core.mobile.app.domain.model.trading.CurrencyQuoteSet
import java.util.Date

/** An exchange rate's market data (BelvarixMobileDataSource's calls, in the domain's models). */
class ExchangeRepository(private val dataSource: BelvarixMobileDataSource) {

    /** The rate's quotation, its 52 weeks' range and its fixing against the previous one. */
    suspend fun getExchangeRateDetail(codiceMercato: String, codiceCambio: String): ExchangeRateDetail? =
        dataSource.getQuotazioneCambioDettaglio(codiceCambio, codiceMercato)?.let {
            ExchangeRateDetail(it.valoreMax52Sett, it.valoreMin52Sett, it.quotazione?.toCurrencyQuote(), it.fixingVarPerc,
                it.fixingPrec, it.fixingDatePrec?.let { d -> Date.from(d.toInstant()) }, it.fixingVarAssoluta)
        }

    /** The rate's values of the day (between [from] and [to] when given). */
    suspend fun getTradingData(codiceMercato: String, codiceCambio: String, from: Date?, to: Date?): CurrencyQuoteSet? =
        dataSource.getDatiIntradayCambio(codiceCambio, codiceMercato, from, to)?.let { dati ->
            CurrencyQuoteSet(dati.dati?.map { CurrencyQuoteSet.Point(it.data, it.valore) }, dati.valoreMax, dati.valoreMin)
        }
}

class GetQuotazioneCambioDettaglioUseCase(val repository: ExchangeRepository)

class GetTradingDataCambioUseCase(val repository: ExchangeRepository)
