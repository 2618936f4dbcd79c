package app.domain.repositories

import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

/**
 * The payment forms' drafts kept on the device (autosave): one draft per user and TipologiaDraftAutosave.
 * A draft is the form's AutosaveDraftEntity, whose tipologia says which form it belongs to.
 */
interface DraftRepository {
    /** Stores [draft] as the user's draft of its tipologia, replacing the one already kept (same id). */
    suspend fun saveDraft(draft: Any)

    /** The user's draft of [tipologia], or null when there is none. */
    suspend fun getLastDraft(tipologia: TipologiaDraftAutosave): Any?

    /** Forgets the user's drafts of [tipologia] (after the form has been sent). */
    suspend fun deleteDrafts(tipologia: TipologiaDraftAutosave)
}
