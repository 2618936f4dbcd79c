/*
 * Carries four optional request values: two integers, a string and a nested
 * OfferAttributeRequirements object. Each is bound to the JSON key of the same name and defaults
 * to null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
public data class GetOfferRequest(
    @Json(
        name = "dupPolicy"
    )
    public val dupPolicy: Int? = null,
    @Json(
        name = "ip"
    )
    public val ip: String? = null,
    @Json(
        name = "numberRequested"
    )
    public val numberRequested: Int? = null,
    @Json(
        name = "offerAttribReq"
    )
    public val offerAttribReq: OfferAttributeRequirements? = null
)
