/*
 * Holds a widget payload of two WidgetAssetDebt values, their type lists and a stacked chart.
 * Every property is nullable and defaults to null, so any JSON key may be missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetBeniDebiti(
    @Json(name = "beni") val beni: WidgetAssetDebt? = null,
    @Json(name = "debiti") val debiti: WidgetAssetDebt? = null,
    @Json(name = "beniTypes") val beniTypes: List<WidgetAssetDebtType>? = null,
    @Json(name = "debitiTypes") val debitiTypes: List<WidgetAssetDebtType>? = null,
    @Json(name = "stackedChart") val stackedChart: WidgetAssetDebtChart? = null
)
