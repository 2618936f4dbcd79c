/*
 * Carries only the disabled country list, which is null when the key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterCountryreq(

    @Json(name = "controlDisabledCountryList")
    val controlDisabledCountryList: List<String>? = null
)
