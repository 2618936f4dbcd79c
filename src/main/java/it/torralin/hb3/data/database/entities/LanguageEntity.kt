package it.torralin.hb3.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Table Language of schema v9: its id alone. */
@Entity(tableName = "Language")
data class LanguageEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long = 0,
)
