/*
 * Moshi JSON model of one analytics row: account, month, amount, amountNormed, accountTypeId and
 * currency, each optional, so missing keys leave the property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetAnalyticsEntry(
	@Json(name = "account")
	val account: String? = null,
	@Json(name = "month")
	val month: String? = null,
	@Json(name = "amount")
	val amount: Double? = null,
	@Json(name = "amountNormed")
	val amountNormed: Double? = null,
	@Json(name = "accountTypeId")
	val accountTypeId : Int? = null,
	@Json(name = "currency")
	val currency: String? = null
)
