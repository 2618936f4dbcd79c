/*
 * Declares two read queries on autosave_cytenix_draft. One returns the newest draft for a user and
 * tipologia, chosen by the highest entityDraftId, or null. The other returns all of that pair's
 * drafts.
 */
package app.common.core.data.local.dao.draft

import androidx.room.Dao
import androidx.room.Query
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.CytenixDraftEntity

@Dao
interface CytenixDraftDao : AutosaveDraftDao<CytenixDraftEntity> {
    @Query("SELECT * FROM autosave_cytenix_draft WHERE idUtente = :userId AND tipologia = :tipologia ORDER BY entityDraftId DESC LIMIT 1")
    override suspend fun getLastDraft(userId: String, tipologia: String): CytenixDraftEntity?

    @Query("SELECT * FROM autosave_cytenix_draft WHERE idUtente = :userId AND tipologia = :tipologia")
    override suspend fun getDrafts(userId: String, tipologia: String): List<CytenixDraftEntity>
}
