/*
 * Carries query parameters for the beni/debiti widget; all four properties are nullable with null
 * defaults, so any may be omitted.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetBeniDebitiQuery(
    @Json(name = "set_p1") val setP1: List<String>? = null,
    @Json(name = "isWidget") val isWidget: Boolean? = null,
    @Json(name = "beniType") val beniType: List<Int>? = null,
    @Json(name = "debitiType") val debitiType: List<Int>? = null
)
