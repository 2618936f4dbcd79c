/*
 * Holds an optional batch status code and an optional list of responses, each null when not given.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetAudienceResponse(
    @Json(name = "batchStatusCode")
    val batchStatusCode: Int? = null,
    @Json(name = "responses")
    val responses: List<InteractserviceXsdResponse>? = null
)
