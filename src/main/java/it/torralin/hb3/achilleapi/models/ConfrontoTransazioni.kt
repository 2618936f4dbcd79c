/*
 * Nullable chart data mapped to JSON keys of the same names: data points of unspecified element
 * type, x-axis labels, legend strings, two totals held as strings, and two integer codes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfrontoTransazioni(
    @Json(name = "chartData")
    val chartData: List<Any>? = null,
    @Json(name = "chartXLabels")
    val chartXLabels: List<String>? = null,
    @Json(name = "chartLegend")
    val chartLegend: List<String>? = null,
    @Json(name = "totP1")
    val totP1: String? = null,
    @Json(name = "totP2")
    val totP2: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "cat")
    val cat: Int? = null
)
