/*
 * Room DAO for the autosave_ricarica_cellulare_draft table. It narrows both draft lookups from
 * AutosaveDraftDao to rows with the given user id and tipologia.
 */
package app.common.core.data.local.dao.draft

import androidx.room.Dao
import androidx.room.Query
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.RicaricaCellulareDraftEntity

@Dao
interface RicaricaCellulareDraftDao : AutosaveDraftDao<RicaricaCellulareDraftEntity> {
    /**
     * Rows are compared by entityDraftId, and the single largest counts as the last draft. No
     * match gives null.
     */
    @Query("SELECT * FROM autosave_ricarica_cellulare_draft WHERE idUtente = :userId AND tipologia = :tipologia ORDER BY entityDraftId DESC LIMIT 1")
    override suspend fun getLastDraft(userId: String, tipologia: String): RicaricaCellulareDraftEntity?

    @Query("SELECT * FROM autosave_ricarica_cellulare_draft WHERE idUtente = :userId AND tipologia = :tipologia")
    override suspend fun getDrafts(userId: String, tipologia: String): List<RicaricaCellulareDraftEntity>
}
