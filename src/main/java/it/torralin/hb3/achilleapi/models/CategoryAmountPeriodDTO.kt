/*
 * Holds the dateFrom, dateTo, amount and cat values of one JSON object; the dates stay unparsed
 * strings and every field defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryAmountPeriodDTO(
    @Json(name = "dateFrom")
    val dateFrom: String? = null,
    @Json(name = "dateTo")
    val dateTo: String? = null,
    @Json(name = "amount")
    val amount: Double? = null,
    @Json(name = "cat")
    val cat: Int? = null
)
