package app.common.core.data.local.dao.draft

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity

/**
 * What every autosave draft DAO does on its own table: the last draft and all drafts of a user for one
 * TipologiaDraftAutosave value, insert (returns the new id), update and delete by id.
 */
interface AutosaveDraftDao<E : AutosaveDraftEntity> {
    suspend fun getLastDraft(userId: String, tipologia: String): E?

    suspend fun getDrafts(userId: String, tipologia: String): List<@JvmSuppressWildcards E>

    @Insert
    suspend fun insert(draft: E): Long

    @Update
    suspend fun update(draft: E)

    @Delete
    suspend fun delete(draft: E)
}
