package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Both properties default to null, so an empty JSON object is accepted.
 */
@s(generateAdapter = true)
data class PostEvent(
    @q(name = "sessionId")
    val sessionId: String? = null,
    @q(name = "commands")
    val commands: List<CommandImpl?>? = null
)
