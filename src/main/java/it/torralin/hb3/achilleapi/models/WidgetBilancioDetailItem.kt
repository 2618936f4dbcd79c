/*
 * Describes one balance detail row, with the amount held both as a string and as a Double, plus
 * identifiers, date, description, type and icon; every field defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetBilancioDetailItem(
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "amountValue") val amountValue: Double? = null,
    @Json(name = "nativeId") val nativeId: String? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "shortDescription") val shortDescription: String? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "type") val type: Int? = null,
    @Json(name = "icon") val icon: String? = null
)
