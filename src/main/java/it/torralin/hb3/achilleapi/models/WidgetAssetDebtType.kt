/*
 * Moshi model of a name/value string pair, both nullable and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetAssetDebtType(@Json(name = "name") val name: String? = null,
                               @Json(name = "value") val value: String? = null) {
}
