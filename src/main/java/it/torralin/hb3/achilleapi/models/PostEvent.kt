/*
 * Carries an optional session identifier and an optional list of CommandImpl entries, both
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostEvent(
    @Json(name = "sessionId")
    val sessionId: String? = null,
    @Json(name = "commands")
    val commands: List<CommandImpl?>? = null
)
