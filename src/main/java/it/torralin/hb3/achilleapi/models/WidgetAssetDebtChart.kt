/*
 * Moshi model for chart series, given as rows of untyped values, and their x-axis labels; both
 * default to null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetAssetDebtChart(@Json(name = "chartData") val chartData: List<List<Any>>? = null,
                                @Json(name = "chartXLabels") val chartXLabels: List<String>? = null) {
}
