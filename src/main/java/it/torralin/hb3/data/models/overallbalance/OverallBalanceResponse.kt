/*
 * Holds a required numeric amount and a currency string, read and written through Moshi.
 */
package it.torralin.hb3.data.models.overallbalance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OverallBalanceResponse(
  @Json(name = "") val amount: Double,
  @Json(name = "") val currency: String,
)
