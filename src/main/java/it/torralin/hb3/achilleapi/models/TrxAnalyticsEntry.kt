/*
 * Holds one analytics entry of five nullable properties, all null by default and mapped to
 * same-named JSON keys; dates stay plain strings and are not parsed.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class TrxAnalyticsEntry(
    @Json(name = "amount") val amount: Double? = null,
    @Json(name = "dateFrom") val dateFrom: String? = null,
    @Json(name = "dateTo") val dateTo: String? = null,
    @Json(name = "category") val category: Int? = null,
    @Json(name = "product") val product: String? = null
)
