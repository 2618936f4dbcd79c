/*
 * Declares a Room database at schema version 9 over fifteen entity classes, with fourteen abstract
 * DAO getters that Room implements: one per autosave draft table, plus the language and operator
 * DAOs. create builds an instance that is backed by a file or held in memory, depending on the
 * name, and registers an OperatorConverter instance before build.
 */
package it.torralin.hb3.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.common.core.data.local.converter.OperatorConverter
import app.common.core.data.local.dao.LanguageDao
import app.common.core.data.local.dao.draft.BollettinoDraftDao
import app.common.core.data.local.dao.draft.BollettinoFrecciaDraftDao
import app.common.core.data.local.dao.draft.BonificoEsteroDraftDao
import app.common.core.data.local.dao.draft.BonificoRipetitivoDraftDao
import app.common.core.data.local.dao.draft.BonificoSepaDraftDao
import app.common.core.data.local.dao.draft.CbillDraftDao
import app.common.core.data.local.dao.draft.F24DraftDao
import app.common.core.data.local.dao.draft.MavDraftDao
import app.common.core.data.local.dao.draft.CytenixDraftDao
import app.common.core.data.local.dao.draft.OperatorDao
import app.common.core.data.local.dao.draft.RavDraftDao
import app.common.core.data.local.dao.draft.RicaricaCellulareDraftDao
import app.common.core.data.local.dao.draft.SddDraftDao
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity
import it.torralin.hb3.data.database.entities.LanguageEntity
import it.torralin.hb3.data.database.entities.OperatorEntity
import it.torralin.hb3.data.database.entities.RigaSezioneSemplificatoDraftEntity

/**
 * The app's local database (schema v9): the forms' autosaved drafts and the phone operators.
 * AppDatabase_Impl creates and checks the tables and hands out the DAOs.
 */
@Database(
    entities = [
        LanguageEntity::class,
        OperatorEntity::class,
        AutosaveDraftEntity.IxveBexDraftEntity::class,
        AutosaveDraftEntity.BelveRaDraftEntity::class,
        AutosaveDraftEntity.RicaricaCellulareDraftEntity::class,
        AutosaveDraftEntity.MavDraftEntity::class,
        AutosaveDraftEntity.RavDraftEntity::class,
        AutosaveDraftEntity.CbillDraftEntity::class,
        AutosaveDraftEntity.SddDraftEntity::class,
        AutosaveDraftEntity.BollettinoDraftEntity::class,
        AutosaveDraftEntity.TalbeLorDraftEntity::class,
        AutosaveDraftEntity.BolletinoFrecciaDraftEntity::class,
        AutosaveDraftEntity.F24DraftEntity::class,
        AutosaveDraftEntity.CytenixDraftEntity::class,
        RigaSezioneSemplificatoDraftEntity::class,
    ],
    version = 9,
)
/**
 * Changing a listed entity, a column name or a column type without raising version makes Room
 * reject the existing on-device database when it opens it, because Room checks the stored schema
 * identity against this declaration.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getLanguageDao(): LanguageDao

    abstract fun getOperatorDao(): OperatorDao

    abstract fun getIxveBexDraftDao(): BonificoSepaDraftDao

    abstract fun getBelveRaDraftDao(): BonificoRipetitivoDraftDao

    abstract fun getRicaricaCellulareDraftDao(): RicaricaCellulareDraftDao

    abstract fun getMavDraftDao(): MavDraftDao

    abstract fun getCytenixDraftDao(): CytenixDraftDao

    abstract fun getRavDraftDao(): RavDraftDao

    abstract fun getCbillDraftDao(): CbillDraftDao

    abstract fun getSddDraftDao(): SddDraftDao

    abstract fun getBollettinoDraftDao(): BollettinoDraftDao

    abstract fun getTalbeLorDraftDao(): BonificoEsteroDraftDao

    abstract fun getBollettinoFrecciaDraftDao(): BollettinoFrecciaDraftDao

    abstract fun getF24DraftDao(): F24DraftDao

    companion object {
        /** The database in the file [name], or in memory when [name] is null, with its required converter. */
        fun create(context: Context, name: String?): AppDatabase {
            // With a null name, the data lives only as long as this instance and is gone once it
            // is closed. With a name, Room keeps the file in the app's database directory. Each
            // call returns a new instance, so two calls with the same name give two instances over
            // one file.
            val builder = if (name == null) Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            else Room.databaseBuilder(context, AppDatabase::class.java, name)
            // OperatorConverter is supplied as a ready instance, which Room uses instead of
            // creating its own. build() does not open the database; that happens on first use.
            return builder.addTypeConverter(OperatorConverter()).build()
        }
    }
}
