/*
 * Fetches one page of a market's index quotations. It turns PagingParams' 1-based offset into a
 * page number and maps each quotation with toIndexQuote, which the detail use case also uses.
 */
package core.shared.modules.domain.usecases.indices

import app.belvarix.datasource.BelvarixMobileDataSource
import app.market.model.IndexQuote
import app.market.model.IndexQuotes
import core.shared.modules.domain.model.PagingParams
import it.torralin.hb3.achilleapi.models.QuotazioneIndice

/** The quotations of a market's indices, a page at a time. */
class GetQuotazioniIndiciUseCase(private val dataSource: BelvarixMobileDataSource) {
    suspend operator fun invoke(codiceMercato: String, paging: PagingParams): IndexQuotes {
        // For example, limit 20 and offset 41 give (40 / 20) + 1 = page 3.
        val quotazioni = dataSource.getQuotazioniIndici(codiceMercato, paging.pageNumber, paging.limit)
        // A null reply gives a null total and an empty list; the third argument is always null.
        return IndexQuotes(quotazioni?.totaleQuotazioni, quotazioni?.quotazioni.orEmpty().map { it.toIndexQuote() }, null)
    }
}

/**
 * Maps field by field, in the order IndexQuote's constructor takes them.
 */
fun QuotazioneIndice.toIndexQuote() =
    IndexQuote(mercato, codice, desc, data, valoreMax, valoreMin, trend, varPerc, ultimoPrezzo, apertura, chiusura)
