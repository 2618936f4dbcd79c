package core.shared.base.domain.usecases.indices

import app.belvarix.datasource.BelvarixMobileDataSource
import app.market.model.IndexQuoteDetail
import core.shared.modules.domain.usecases.indices.toIndexQuote

/** An index's quotation: last price, open, close, range of the day and of 52 weeks. */
class QuotazioniIndiciDettaglioUseCase(private val dataSource: BelvarixMobileDataSource) {
    suspend operator fun invoke(codiceMercato: String, codiceIndice: String): IndexQuoteDetail? =
        dataSource.getQuotazioneIndiceDettaglio(codiceIndice, codiceMercato)?.let {
            IndexQuoteDetail(it.valoreMax52Sett, it.valoreMin52Sett, it.quotazione?.toIndexQuote(), it.tipologiaIndice, it.varAssoluta)
        }
}
