/*
 * Request body with eight optional properties, each defaulting to null and bound to the JSON key
 * of the same name. Every value is a string except parameters, which is a string-to-string map.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartSessionRequest(
    @Json(name = "sessionID")
    val sessionID: String? = null,
    @Json(name = "relyOnExistingSession")
    val relyOnExistingSession: String? = null,
    @Json(name = "debug")
    val debug: String? = null,
    @Json(name = "interactiveChannel")
    val interactiveChannel: String? = null,
    @Json(name = "ndg")
    val ndg: String? = null,
    @Json(name = "abi")
    val abi: String? = null,
    @Json(name = "audienceLevel")
    val audienceLevel: String? = null,
    @Json(name = "parameters")
    val parameters: Map<String, String>? = null
)
