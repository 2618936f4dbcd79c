/*
 * Holds an optional Long id and two optional strings, each read from and written to the same-named
 * JSON key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColoriRapporto(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "coloreCardLight") val coloreCardLight: String? = null,
    @Json(name = "coloreCardDark") val coloreCardDark: String? = null
)
