/*
 * Carries filters for a puzzle detail query: set_p1 values, category and movement ids, an account,
 * transaction types, a transactions number, and an amount range held as strings.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each filter defaults to null when omitted.
 */
@JsonClass(generateAdapter = true)
data class WidgetPuzzleDetailQuery(
  @Json(name = "set_p1")
  val setP1: List<String>? = null,
  @Json(name = "catId")
  val catId: Int? = null,
  @Json(name = "movementId")
  val movementId: Int? = null,
  @Json(name = "account")
  val account: String? = null,
  @Json(name = "transactionTypes")
  val transactionTypes: List<String>? = null,
  @Json(name = "transactions")
  val transactions: Int? = null,
  @Json(name = "amountFrom")
  val amountFrom: String? = null,
  @Json(name = "amountTo")
  val amountTo: String? = null
)
