package app.client.banking.domain.usecase.insurance

import app.home.banking.data.datasource.trading.TradingDataSource
import it.torralin.hb3.achilleapi.models.Assicurazione

/** A policy of the position (its codiceRapporto): its data and its investment lines. */
class InsuranceDetailUseCase(private val tradingDataSource: TradingDataSource) {
    suspend operator fun invoke(codiceRapporto: Long): Assicurazione? = tradingDataSource.getDettaglioAssicurazione(codiceRapporto)
}
