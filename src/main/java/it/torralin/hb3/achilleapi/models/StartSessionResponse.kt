/*
 * Response body with four optional fields, each null by default: an Int status code, a list of
 * InteractserviceXsdResponse, a list of reason strings and a Details object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartSessionResponse(
    @Json(name = "batchStatusCode")
    val batchStatusCode: Int? = null,
    @Json(name = "responses")
    val responses: List<InteractserviceXsdResponse>? = null,
    @Json(name = "reasons")
    val reasons: List<String>? = null,
    @Json(name = "details")
    val details: Details? = null
)
