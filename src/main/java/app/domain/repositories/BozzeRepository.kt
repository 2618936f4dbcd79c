package app.domain.repositories

import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave

/**
 * The payment forms' drafts kept by the bank (bozze remote), per user, on the `bozze` endpoints of each
 * form's API: bollettini, cytenix, f24, bonifici/esteri. A draft is the form's backend model
 * (BollettinoPostale, Cytenix, ModelloF24, TalbeLor); the bank gives it its id.
 */
interface BozzeRepository {
    /** Sends [bozza] to the bank as a draft and returns it as the bank keeps it (with its id). */
    suspend fun inserisciBozza(bozza: Any): Any

    /** The user's drafts of the form of [tipologia], of the account [codiceRapporto] when given. */
    suspend fun getBozze(tipologia: TipologiaDraftAutosave, codiceRapporto: Long? = null): List<Any>

    /** Deletes the user's draft [id] of the form of [tipologia]. */
    suspend fun deleteBozza(tipologia: TipologiaDraftAutosave, id: Long)
}
