/*
 * Data model holding an optional session id and an optional list of CommandImpl, bound to the JSON
 * keys "sessionId" and "commands".
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class GetOffers(
    @Json(
        name = "sessionId"
    )
    public val sessionId: String? = null,
    @Json(
        name = "commands"
    )
    public val commands: List<CommandImpl>? = null
)
