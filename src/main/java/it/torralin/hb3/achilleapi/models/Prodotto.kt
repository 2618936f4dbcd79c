/*
 * A Moshi-mapped product record with optional codice and descrizione strings, each defaulting to
 * null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Prodotto(
    @Json(name = "codice") val codice: String? = null,
    @Json(name = "descrizione") val descrizione: String? = null
)
