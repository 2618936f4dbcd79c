/*
 * Holds optional immagine and audio strings, each null when absent, converted by
 * CaptchaResponseJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptchaResponse(
    @Json(name = "immagine") val immagine: kotlin.String? = null,
    @Json(name = "audio") val audio: kotlin.String? = null
)
