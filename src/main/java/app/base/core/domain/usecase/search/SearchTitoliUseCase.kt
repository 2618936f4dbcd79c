package app.base.core.domain.usecase.search

import app.belvarix.datasource.BelvarixDataSource
import it.torralin.hb3.achilleapi.models.DatiTitoloConMercato

/**
 * The securities search: by ISIN when [byIsin], else by description; optionally within a product
 * group and a market. Securities of closed markets come too, marked not tradable.
 */
class SearchTitoliUseCase(private val dataSource: BelvarixDataSource) {
    suspend fun execute(
        codiceRapporto: Long,
        testo: String,
        byIsin: Boolean,
        raggruppamentoTitolo: Int = 0,
        mercato: String = "",
    ): List<DatiTitoloConMercato> = dataSource.ricercaTitoli(
        codiceRapporto = codiceRapporto,
        codiceIsin = if (byIsin) testo else "",
        raggruppamentoTitolo = raggruppamentoTitolo,
        descrizione = if (byIsin) "" else testo,
        mercatoTitolo = mercato,
        flagMercatoChiuso = true,
    )
}
