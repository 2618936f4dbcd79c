/*
 * Holds one country record read from or written to JSON under the same four key names; every field
 * is optional and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "countryName") val countryName: String? = null,
    @Json(name = "continentName") val continentName: String? = null,
    @Json(name = "enabledStatus") val enabledStatus: Boolean? = null
)
