/*
 * Model for a response whose pdf field is a nullable list of bytes, null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StampaResponse (

    @Json(name = "pdf")
    val pdf: kotlin.collections.List<kotlin.Byte>? = null

)
