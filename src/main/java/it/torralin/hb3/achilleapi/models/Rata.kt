/*
 * Holds one instalment entry: an id, a day and month, an amount and idRipetitivo, all nullable and
 * null when absent from JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rata(
        @Json(name = "id") val id: Long? = null,
        @Json(name = "giorno") val giorno: Int? = null,
        @Json(name = "mese") val mese: Int? = null,
        @Json(name = "importo") val importo: Double? = null,
        @Json(name = "idRipetitivo") val idRipetitivo: Long? = null
)
