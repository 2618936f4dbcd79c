package app.domain.draft.usecase

import app.domain.repositories.DraftRepository
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

/** Keeps the form's draft on the device as it is being filled; the forms call it by several names. */
class SaveDraftUseCase(private val repository: DraftRepository) {
    suspend operator fun invoke(draft: Any) = repository.saveDraft(draft)

    suspend fun execute(draft: Any) = invoke(draft)

    suspend fun saveDraft(draft: Any) = invoke(draft)

    suspend fun save(draft: Any) = invoke(draft)
}

/** The form's kept draft, offered again when the form is reopened; null when there is none. */
class GetLastDraftUseCase(private val repository: DraftRepository) {
    suspend operator fun invoke(tipologia: TipologiaDraftAutosave): Any? = repository.getLastDraft(tipologia)

    suspend fun execute(tipologia: TipologiaDraftAutosave): Any? = invoke(tipologia)

    suspend fun getLastDraft(tipologia: TipologiaDraftAutosave): Any? = invoke(tipologia)
}

/** Forgets the form's kept drafts once the form has been sent. */
class DeleteDraftsUseCase(private val repository: DraftRepository) {
    suspend operator fun invoke(tipologia: TipologiaDraftAutosave) = repository.deleteDrafts(tipologia)

    suspend fun execute(tipologia: TipologiaDraftAutosave) = invoke(tipologia)

    suspend fun deleteDrafts(tipologia: TipologiaDraftAutosave) = invoke(tipologia)
}
