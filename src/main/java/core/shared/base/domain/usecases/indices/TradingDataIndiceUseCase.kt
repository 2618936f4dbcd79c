/*
 * Fetches one index's intraday data and maps it into GraphResponse points with the day's minimum
 * and maximum.
 */
package core.shared.base.domain.usecases.indices

import app.belvarix.datasource.BelvarixMobileDataSource
import core.shared.base.domain.model.graph.GraphResponse

/** An index's prices of the day. */
class TradingDataIndiceUseCase(private val dataSource: BelvarixMobileDataSource) {
    /**
     * A null reply gives null, and a null point list stays null rather than empty.
     */
    suspend operator fun invoke(codiceMercato: String, codiceIndice: String): GraphResponse? =
        dataSource.getDatiIntradayIndice(codiceIndice, codiceMercato)?.let { dati ->
            GraphResponse(dati.dati?.map { GraphResponse.GraphPoint(it.data, it.valore) }, dati.valoreMin, dati.valoreMax)
        }
}
