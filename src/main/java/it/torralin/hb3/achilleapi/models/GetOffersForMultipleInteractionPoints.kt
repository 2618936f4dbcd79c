/*
 * Same shape as GetOffers: an optional sessionId and an optional list of CommandImpl commands,
 * both defaulting to null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class GetOffersForMultipleInteractionPoints(
    @Json(
        name = "sessionId"
    )
    public val sessionId: String? = null,
    @Json(
        name = "commands"
    )
    public val commands: List<CommandImpl>? = null
)
