/*
 * Holds five nullable string fields from one JSON object, opacity included as text; missing keys
 * decode as null.
 */
package it.torralin.hb3.data.models.deutsche

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeutscheSfondiModel(
    @Json(name = "thumb") val thumb: String?,
    @Json(name = "img") val img: String?,
    @Json(name = "colore1") val colore1: String?,
    @Json(name = "colore2") val colore2: String?,
    @Json(name = "opacity") val opacity: String?
)
