/*
 * Holds a batch status code and a list of per-item InteractserviceXsdResponse entries, both
 * optional, for Moshi's generated adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class PostEventResponse(
    @Json(name = "batchStatusCode")
    val batchStatusCode: kotlin.Int? = null,

    @Json(name = "responses")
    val responses: kotlin.collections.List<InteractserviceXsdResponse>? = null
    ) {

}
