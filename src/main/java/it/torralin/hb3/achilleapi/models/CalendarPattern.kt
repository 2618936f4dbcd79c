/*
 * Holds ten optional, nullable properties that are read from and written to JSON under the same
 * names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a JSON object missing any of them still yields an instance.
 */
@JsonClass(generateAdapter = true)
data class CalendarPattern(
  @Json(name = "amount")
  val amount: String? = null,
  @Json(name = "id")
  val id: Int? = null,
  @Json(name = "amountValue")
  val amountValue: Double? = null,
  @Json(name = "currency")
  val currency: String? = null,
  @Json(name = "transactionType")
  val transactionType: String? = null,
  @Json(name = "otherAccount")
  val otherAccount: String? = null,
  @Json(name = "status")
  val status: Int? = null,
  @Json(name = "statusDate")
  val statusDate: String? = null,
  @Json(name = "entryId")
  val entryId: Int? = null,
  @Json(name = "beneficiary")
  val beneficiary: String? = null
)
