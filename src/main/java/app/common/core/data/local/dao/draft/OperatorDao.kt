package app.common.core.data.local.dao.draft

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import it.torralin.hb3.data.database.entities.OperatorEntity

/** The phone operators kept on the device; an operator stored again under the same name replaces it. */
@Dao
interface OperatorDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(operators: List<OperatorEntity>)

    @Query("SELECT * FROM operator")
    suspend fun getAll(): List<OperatorEntity>
}
