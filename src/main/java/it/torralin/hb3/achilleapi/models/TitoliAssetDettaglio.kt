/*
 * Holds one JSON entry with keyRipa, descrizione, two nullable Double values and a colorCode
 * string list. Every field is optional and null when missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitoliAssetDettaglio(
    @Json(name = "keyRipa")
    val keyRipa: String? = null,
    @Json(name = "descrizione")
    val descrizione: String? = null,
    @Json(name = "controvaloreEuro")
    val controvaloreEuro: Double? = null,
    @Json(name = "percentuale")
    val percentuale: Double? = null,
    @Json(name = "colorCode")
    val colorCode: List<String>? = null
)
