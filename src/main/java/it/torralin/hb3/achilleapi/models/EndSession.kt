/*
 * Holds an optional session id and an optional CommandImpl list for JSON, both null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndSession(

    @Json(name = "sessionId")
    val sessionId: String? = null,

    @Json(name = "commands")
    val commands: List<CommandImpl>? = null
)
