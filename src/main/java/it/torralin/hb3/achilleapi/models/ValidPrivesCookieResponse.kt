/*
 * Response model holding an optional check flag, which is null when the key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidPrivesCookieResponse(@Json(name = "check") val check : Boolean? = null)
