/*
 * Declares the two read queries on autosave_mav_draft: the draft with the highest entityDraftId
 * for one idUtente and tipologia pair, and every draft for that pair in no set order.
 */
package app.common.core.data.local.dao.draft

import androidx.room.Dao
import androidx.room.Query
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity

@Dao
interface MavDraftDao : AutosaveDraftDao<MavDraftEntity> {
    @Query("SELECT * FROM autosave_mav_draft WHERE idUtente = :userId AND tipologia = :tipologia ORDER BY entityDraftId DESC LIMIT 1")
    override suspend fun getLastDraft(userId: String, tipologia: String): MavDraftEntity?

    @Query("SELECT * FROM autosave_mav_draft WHERE idUtente = :userId AND tipologia = :tipologia")
    override suspend fun getDrafts(userId: String, tipologia: String): List<MavDraftEntity>
}
