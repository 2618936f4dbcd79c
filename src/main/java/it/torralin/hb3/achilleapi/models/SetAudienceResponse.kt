package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * Both properties default to null, so either key may be missing.
 */
@s(generateAdapter = true)
data class SetAudienceResponse(
    @q(name = "batchStatusCode")
    val batchStatusCode: Int? = null,
    @q(name = "responses")
    val responses: List<InteractserviceXsdResponse>? = null
)
