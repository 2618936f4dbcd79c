/*
 * Response with an optional batch status code and an optional list of InteractserviceXsdResponse
 * entries, both null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndSessionResponse(

    @Json(name = "batchStatusCode")
    val batchStatusCode: Int? = null,

    @Json(name = "responses")
    val responses: List<InteractserviceXsdResponse>? = null
)
