package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property defaults to null, so any subset of keys, including none, produces a request.
 */
@s(generateAdapter = true)

data class PostEventRequest(
    @q(name = "sessionID")
    val sessionID: String? = null,

    @q(name = "ndg")
    val ndg: String? = null,

    @q(name = "abi")
    val abi: String? = null,

    @q(name = "feedbackName")
    val feedbackName: String? = null,

    @q(name = "parameters")
    val parameters: kotlin.collections.Map<kotlin.String, kotlin.String?>? = null
    ) {

}
