/*
 * Holds an error response whose HTTP status, error code and description are all required and
 * non-null, with no defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Errore(
    @Json(name = "httpStatus")
    val httpStatus: kotlin.Int,
    @Json(name = "codiceErrore")
    val codiceErrore: kotlin.String,
    @Json(name = "descrizioneErrore")
    val descrizioneErrore: kotlin.String
)
