/*
 * Holds an error code and description, each optional and null when its JSON key is missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErroriQM(
    @Json(name = "codErrore")
    val codErrore: kotlin.String? = null,
    @Json(name = "descErrore")
    val descErrore: kotlin.String? = null
)
