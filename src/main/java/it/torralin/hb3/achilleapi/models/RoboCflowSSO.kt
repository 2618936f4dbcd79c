/*
 * Holds a single nullable token, read from the JSON key "token".
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoboCflowSSO (
    @Json(name = "token") val token: String? = null,
)
