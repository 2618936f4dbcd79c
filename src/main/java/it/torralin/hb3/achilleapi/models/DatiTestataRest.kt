/*
 * Pairs a value with its code, both optional strings read from the JSON keys value and codice.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiTestataRest(
    @Json(name = "value") val value: String? = null,
    @Json(name = "codice") val code: String? = null
)
