package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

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
