/*
 * Carries a single required token string, serialized by CaptchaJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Captcha(
    @Json(name = "token") val token: kotlin.String
)
