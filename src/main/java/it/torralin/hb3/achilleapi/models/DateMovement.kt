/*
 * Holds one movement as read from JSON. Every property is nullable and null by default, so absent
 * keys leave nulls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * amount, amountNormed and trxDate stay raw strings, so no number or date parsing happens at this
 * layer. tags is null when absent, which differs from an empty list.
 */
@JsonClass(generateAdapter = true)
data class DateMovement(
	@Json(name = "filtered")
	val filtered: Boolean? = null,
	@Json(name = "currency")
	val currency: String? = null,
	@Json(name = "amount")
	val amount: String? = null,
	@Json(name = "amountNormed")
	val amountNormed: String? = null,
	@Json(name = "nativeId")
	val nativeId: String? = null,
	@Json(name = "parentId")
	val parentId: Int? = null,
	@Json(name = "trxType")
	val trxType: Int? = null,
	@Json(name = "trxDate")
	val trxDate: String? = null,
	@Json(name = "ruleId")
	val ruleId: Int? = null,
	@Json(name = "category")
	val category: Int? = null,
	@Json(name = "splited")
	val splited: Boolean? = null,
	@Json(name = "tags")
	val tags: List<String>? = null,
	@Json(name = "description")
	val description: String? = null,
	@Json(name = "id")
	val id: Int? = null,
	@Json(name = "beneficiary")
	val beneficiary: String? = null
)
