/*
 * Moshi model for one WidgetAssetDebtData entry: four String fields and two Double fields, each
 * nullable and null by default, so any key may be missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetAssetDebtData(@Json(name = "label") val label: String? = null,
                               @Json(name = "count") val count: String? = null,
                               @Json(name = "value") val value: String? = null,
                               @Json(name = "type") val type: String? = null,
                               @Json(name = "countValue") val countValue: Double? = null,
                               @Json(name = "assetDebtValue") val assetDebtValue: Double? = null) {
}
