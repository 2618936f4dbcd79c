package app.core.main.domain.usecase.trading

import app.belvarix.datasource.BelvarixDataSource
import app.core.main.domain.model.trading.SecurityQuotation

/** A security's prices of the day on its market, with the day's low and high. */
class TradingDataUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(codiceMercato: String, codiceTitolo: String): SecurityQuotation {
        val dati = dataSource.getDatiIntradayTitolo(codiceTitolo, codiceMercato)
        return SecurityQuotation(dati.dati?.map { SecurityQuotation.Point(it.data, it.valore) }, dati.valoreMin, dati.valoreMax)
    }
}
