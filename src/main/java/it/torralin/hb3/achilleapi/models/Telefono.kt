/*
 * Moshi JSON model holding two nullable strings, prefisso and numero, kept as text rather than
 * numbers.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Telefono (
    @Json(name = "prefisso")
    val prefisso: String? = null,

    @Json(name = "numero")
    val numero: String? = null
)
