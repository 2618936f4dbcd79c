/*
 * Models a balance widget with income and outcome item lists, detail entries and totals; spent is
 * held both as a string and as a Double, and every field is optional.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetBilancio(
    @Json(name = "incomes") val incomes: List<WidgetBilancioItem>? = null,
    @Json(name = "outcomes") val outcomes: List<WidgetBilancioItem>? = null,
    @Json(name = "spent") val spent: String? = null,
    @Json(name = "spentValue") val spentValue: Double? = null,
    @Json(name = "totEntrate") val totEntrate: Double? = null,
    @Json(name = "totUscite") val totUscite: Double? = null,
    @Json(name = "details") val details: List<WidgetBilancioDetailItem>? = null
)
