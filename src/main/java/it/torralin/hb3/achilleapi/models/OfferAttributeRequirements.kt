/*
 * Holds optional offer attribute requirements, which can nest through childRequirements, for Moshi
 * to convert to and from JSON with a generated adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferAttributeRequirements (
    @Json(name = "attributes")
    val attributes: List<NameValuePairImpl>? = null,

    @Json(name = "childRequirements")
    val childRequirements: List<OfferAttributeRequirements>? = null,

    @Json(name = "numberRequested")
    val numberRequested: Int? = null
)
