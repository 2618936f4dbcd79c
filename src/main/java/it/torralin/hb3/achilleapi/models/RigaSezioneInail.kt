/*
 * Holds one immutable row of five required strings and two required amounts, each mapped to a JSON
 * key of the same name, with a generated Moshi adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RigaSezioneInail(
    @Json(name = "codiceSede") val codiceSede: String,
    @Json(name = "codiceDitta") val codiceDitta: String,
    @Json(name = "cc") val cc: String,
    @Json(name = "riferimento") val riferimento: String,
    @Json(name = "causale") val causale: String,
    @Json(name = "importoDebito") val importoDebito: Double,
    @Json(name = "importoCredito") val importoCredito: Double,
)
