/*
 * Request body carrying sessionID, ndg and abi as optional strings, each null when absent from
 * JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndSessionRequest(

    @Json(name = "sessionID")
    val sessionID: String? = null,

    @Json(name = "ndg")
    val ndg: String? = null,

    @Json(name = "abi")
    val abi: String? = null
)
