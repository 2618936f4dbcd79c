package it.torralin.hb3.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of a section of a simplified F24 draft; idF24Draft is the id of its autosave_f24_draft row. */
@Entity(tableName = "f24_riga_sezione_semplificato_draft")
data class RigaSezioneSemplificatoDraftEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "entityDraftId") var id: Long? = null,
    @ColumnInfo(name = "idF24_draft") val idF24Draft: Long,
    @ColumnInfo(name = "idUtente") val idUtente: String? = null,
    @ColumnInfo(name = "sezione") val sezione: String? = null,
    @ColumnInfo(name = "codice_tributo") val codiceTributo: String? = null,
    @ColumnInfo(name = "codice_ente") val codiceEnte: String? = null,
    @ColumnInfo(name = "ravvedimento") val ravvedimento: String? = null,
    @ColumnInfo(name = "immobili_variati") val immobiliVariati: String? = null,
    @ColumnInfo(name = "acconto") val acconto: String? = null,
    @ColumnInfo(name = "saldo") val saldo: String? = null,
    @ColumnInfo(name = "numero_immobili") val numeroImmobili: Int? = null,
    @ColumnInfo(name = "rateazione") val rateazione: String? = null,
    @ColumnInfo(name = "anno_riferimento") val annoRiferimento: Int? = null,
    @ColumnInfo(name = "detrazione") val detrazione: Double? = null,
    @ColumnInfo(name = "importo_debito") val importoDebito: Double? = null,
    @ColumnInfo(name = "importo_credito") val importoCredito: Double? = null,
)
