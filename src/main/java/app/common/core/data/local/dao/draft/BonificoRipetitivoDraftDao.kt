/*
 * Declares the two read queries on autosave_bonifico_ripetitivo_draft for BelveRaDraftEntity rows,
 * both filtered by idUtente and tipologia; insert, delete and update come from AutosaveDraftDao.
 */
package app.common.core.data.local.dao.draft

import androidx.room.Dao
import androidx.room.Query
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BelveRaDraftEntity

@Dao
interface BonificoRipetitivoDraftDao : AutosaveDraftDao<BelveRaDraftEntity> {
    /**
     * Sorting by entityDraftId descending with LIMIT 1 returns the single row with the largest id,
     * or null when nothing matches.
     */
    @Query("SELECT * FROM autosave_bonifico_ripetitivo_draft WHERE idUtente = :userId AND tipologia = :tipologia ORDER BY entityDraftId DESC LIMIT 1")
    override suspend fun getLastDraft(userId: String, tipologia: String): BelveRaDraftEntity?

    @Query("SELECT * FROM autosave_bonifico_ripetitivo_draft WHERE idUtente = :userId AND tipologia = :tipologia")
    override suspend fun getDrafts(userId: String, tipologia: String): List<BelveRaDraftEntity>
}
