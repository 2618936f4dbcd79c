/*
 * Holds an optional list of offers together with defaultString and ip, all nullable, for
 * conversion to and from JSON by Moshi.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferList (
    @Json(name = "defaultString")
    val defaultString: String? = null,

    @Json(name = "ip")
    val ip: String? = null,

    @Json(name = "offers")
    val offers: List<Offer>? = null
)
