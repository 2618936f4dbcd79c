/*
 * An optional session id and an optional list of commands, each null when its JSON key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetAudience(
    @Json(name = "sessionId")
    val sessionId: String? = null,
    @Json(name = "commands")
    val commands: List<CommandImpl>? = null
)
