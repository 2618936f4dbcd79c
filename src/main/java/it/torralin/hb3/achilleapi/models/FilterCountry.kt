/*
 * Holds two optional lists of country strings, one enabled and one disabled. Each is null when the
 * JSON omits it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterCountry(

    @Json(name = "controlEnabledCountryList")
    val controlEnabledCountryList: List<String>? = null,

    @Json(name = "controlDisabledCountryList")
    val controlDisabledCountryList: List<String>? = null
)
