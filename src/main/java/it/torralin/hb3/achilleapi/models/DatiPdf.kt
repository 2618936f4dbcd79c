package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dati generici relativi ad un pdf
 * @param idOggetto Id dell'oggetto
 * @param dataRiferimento Data relativa al pdf
 * @param letto Segnala se i pdf è stato visualizzato
 */

@JsonClass(generateAdapter = true)
public data class DatiPdf(
    @Json(name = "idOggetto")
    val idOggetto: kotlin.String? = null,
    @Json(name = "dataRiferimento")
    val dataRiferimento: java.time.OffsetDateTime? = null,
    @Json(name = "letto")
    val letto: Boolean? = null
)
