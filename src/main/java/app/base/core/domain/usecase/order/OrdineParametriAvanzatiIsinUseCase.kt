package app.base.core.domain.usecase.order

import app.belvarix.datasource.BelvarixDataSource
import app.market.model.OrderParameters
import app.market.model.QuoteOrderParams

/**
 * A security's order parameters on a market as the search and the detail read them: its quotation
 * (last price, change, best bid and ask), currency and the quantity held.
 */
class OrdineParametriAvanzatiIsinUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun getOrderParameters(
        department: Long,
        market: String?,
        ricerca: String?,
        isinSearch: Boolean,
        currency: String?,
        orderMarketCode: String?,
        orderSystemCode: String?,
    ): OrderParameters {
        val p = dataSource.getOrdineParametriAvanzatiIsin(department, ricerca.orEmpty(), "A", orderMarketCode ?: market.orEmpty(), null, null)
        val q = p.quotazioni
        return OrderParameters(
            p.codiceIsin, p.prezzoLimitato, p.mercato, null, p.mercatiSelezione, p.descTitolo, p.divisa ?: currency, p.saldoTitolo, null,
            q?.let { QuoteOrderParams(it.varPerc, it.ultimoPrezzo, it.oraUltimoPrezzo, it.volTrade, it.miglioreDenaro, it.miglioreLettera,
                it.volumeMiglioreDenaro, it.volumeMiglioreLettera, it.codiceTitolo) },
            null, p.visualizzaSchedaTitolo, p.visualizzaPdfKiid, p.indicativoTitolo, p.titolo, p.mercatiOrdine, p.sePrezzoLimite,
            p.aliasContoCollegato, p.ibanContoCollegato
        )
    }
}
