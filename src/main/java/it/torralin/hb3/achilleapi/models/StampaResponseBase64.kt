/*
 * Model for a response whose pdf field is one nullable string, null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StampaResponseBase64 (

    @Json(name = "pdf")
    val pdf: kotlin.String? = null

)
