package it.torralin.hb3.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A phone operator kept on the device for the top-up form: its name (the key) and its SIA code. */
@Entity(tableName = "operator")
data class OperatorEntity(
    @PrimaryKey @ColumnInfo(name = "denominazione") val denomination: String,
    @ColumnInfo(name = "codice_sia") val siaCode: String,
)
