/*
 * Holds a number, title and description as optional strings, each defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContattoLight(
    @Json(name = "numero") val numero: String? = null,
    @Json(name = "titolo") val titolo: String? = null,
    @Json(name = "descrizione") val descrizione: String? = null,
)
