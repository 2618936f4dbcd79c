package app.shared.core.domain.usecases.drafts

import app.domain.repositories.BozzeRepository
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

/** The drafts of a form kept at the bank (bozze), of one account when [codiceRapporto] is given. */
class GetDraftsListUseCase(private val repository: BozzeRepository) {
    suspend fun execute(tipologia: TipologiaDraftAutosave, codiceRapporto: Long? = null): List<Any> =
        repository.getBozze(tipologia, codiceRapporto)
}
