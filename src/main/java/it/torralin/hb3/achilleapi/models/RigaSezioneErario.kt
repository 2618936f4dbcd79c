/*
 * Holds one row with required codiceTributo, infoTributo and two Double amounts; only anno may be
 * absent or null, and it defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RigaSezioneErario(
    @Json(name = "codiceTributo") val codiceTributo: String,
    @Json(name = "infoTributo") val infoTributo: String,
    @Json(name = "importoDebito") val importoDebito: Double,
    @Json(name = "importoCredito") val importoCredito: Double,
    @Json(name = "anno") val anno: Int? = null
)
