package app.core.base.domain.usecase.news

import app.belvarix.datasource.BelvarixDataSource
import it.torralin.hb3.achilleapi.models.NewsBelvarix
import java.time.OffsetDateTime

/** The financial news search: text, period and page (the screen calls its [repository] directly). */
class GetRicercaNewsUseCase(val repository: BelvarixDataSource) {
    suspend fun execute(testo: String, dataInizio: OffsetDateTime, dataFine: OffsetDateTime, pagina: Int?, elementi: Int?): NewsBelvarix =
        repository.ricercaNews(testo, dataInizio, dataFine, pagina, elementi)
}
