/*
 * An immutable row of six required values: three string codes, an Int annoRiferimento and two
 * Double amounts, serialized under keys identical to the property names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RigaSezioneRegioni(
    @Json(name = "codiceRegione") val codiceRegione: String,
    @Json(name = "codiceTributo") val codiceTributo: String,
    @Json(name = "infoTributo") val infoTributo: String,
    @Json(name = "annoRiferimento") val annoRiferimento: Int,
    @Json(name = "importoDebito") val importoDebito: Double,
    @Json(name = "importoCredito") val importoCredito: Double
)
