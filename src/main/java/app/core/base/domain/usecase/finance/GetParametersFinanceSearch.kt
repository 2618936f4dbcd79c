package app.core.base.domain.usecase.finance

import app.belvarix.datasource.BelvarixDataSource
import app.mapping.ViewMappers
import app.trading.order.CDFinanceParameters
import it.torralin.hb3.domain.models.belvarix.CDTradingFunctions

/** The trading parameters (enabled sections, markets, groupings) with the user's dossiers and accounts. */
class GetParametersFinanceSearch(private val dataSource: BelvarixDataSource) {
    suspend fun execute(): CDFinanceParameters =
        ViewMappers.toTradingParameters(dataSource.getParametriBelvarix(CDTradingFunctions.TRADING))
}
