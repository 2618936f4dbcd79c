package it.torralin.hb3.achilleapi.models

import ca.p.a.Json
import ca.p.a.JsonClass

/**
 * Every property defaults to null, so any key may be absent.
 */
@JsonClass(generateAdapter = true)
data class EndSession(

    @Json(name = "sessionId")
    val sessionId: String? = null,

    @Json(name = "commands")
    val commands: List<CommandImpl>? = null
)
