package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Both fields default to null, so a missing batchStatusCode or responses key yields null, not an
 * error.
 */
@s(generateAdapter = true)

data class PostEventResponse(
    @q(name = "batchStatusCode")
    val batchStatusCode: kotlin.Int? = null,

    @q(name = "responses")
    val responses: kotlin.collections.List<InteractserviceXsdResponse>? = null
    ) {

}
