package it.torralin.hb3.achilleapi.models

import ca.p.a.Json
import ca.p.a.JsonClass

/**
 * The key is "sessionID", unlike "sessionId" in EndSession, and names are case-sensitive.
 */
@JsonClass(generateAdapter = true)
data class EndSessionRequest(

    @Json(name = "sessionID")
    val sessionID: String? = null,

    @Json(name = "ndg")
    val ndg: String? = null,

    @Json(name = "abi")
    val abi: String? = null
)
