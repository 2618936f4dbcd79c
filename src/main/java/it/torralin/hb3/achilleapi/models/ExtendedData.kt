/*
 * Moshi model with four nullable lists, where codiceTitolos holds CodiceTitolo objects and the
 * other three hold strings; each is null when its JSON key is missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtendedData(
    @Json(name = "codiceTitolos")
    val codiceTitolos: List<CodiceTitolo>? = null,

    @Json(name = "codiceMercatoes")
    val codiceMercatoes: List<String>? = null,

    @Json(name = "codiceSettores")
    val codiceSettores: List<String>? = null,

    @Json(name = "codiceTipos")
    val codiceTipos: List<String>? = null
)
