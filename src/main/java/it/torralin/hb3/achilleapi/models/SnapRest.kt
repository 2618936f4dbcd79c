/*
 * Response model with five nullable String properties, each defaulting to null and mapped by @Json
 * to a JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnapRest(
    @Json(name = "esito")
    val esito: String? = null,
    @Json(name = "immagine")
    val immagine: String? = null,
    @Json(name = "titolo")
    val titolo: String? = null,
    @Json(name = "testo")
    val testo: String? = null,
    @Json(name = "tipo")
    val tipo: String? = null
)
