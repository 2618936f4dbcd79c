/*
 * Holds the fields of an event post: four optional strings and an optional map of string
 * parameters, all defaulting to null, serialized by Moshi through a generated adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class PostEventRequest(
    @Json(name = "sessionID")
    val sessionID: String? = null,

    @Json(name = "ndg")
    val ndg: String? = null,

    @Json(name = "abi")
    val abi: String? = null,

    @Json(name = "feedbackName")
    val feedbackName: String? = null,

    @Json(name = "parameters")
    val parameters: kotlin.collections.Map<kotlin.String, kotlin.String?>? = null
    ) {

}
