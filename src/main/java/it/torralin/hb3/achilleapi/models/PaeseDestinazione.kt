/*
 * Holds three optional strings, each defaulting to null, which Moshi's generated adapter maps to
 * same-named JSON fields.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaeseDestinazione (

    @Json(name = "codice")
    val codice: String? = null,

    @Json(name = "descrizione")
    val descrizione: String? = null,

    @Json(name = "iso")
    val iso: String? = null
)
