/*
 * Moshi data model holding three optional lists: chartData with untyped elements, and chartXLabels
 * and chartLegend with strings.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntrateUsciteInvestimenti(
    @Json(name = "chartData") val chartData: List<Any>? = null,
    @Json(name = "chartXLabels") val chartXLabels: List<String>? = null,
    @Json(name = "chartLegend") val chartLegend: List<String>? = null
)
