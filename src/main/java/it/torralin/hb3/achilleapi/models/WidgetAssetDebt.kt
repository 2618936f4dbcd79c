/*
 * Moshi model pairing a list of WidgetAssetDebtData rows with a total as text and as a Double, all
 * null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetAssetDebt(@Json(name = "data") val data: List<WidgetAssetDebtData>? = null,
                           @Json(name = "tot") val tot: String? = null,
                           @Json(name = "totValue") val totValue: Double? = null) {
}
