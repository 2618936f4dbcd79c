/*
 * Moshi-mapped record with intestatario, iban and divisa strings, controvalore and minusPlus
 * doubles, a saldiList of InvestimentiContoSaldi and a saldiListVisibile flag; every property is
 * nullable and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvestimentiConto(
	@Json(name = "intestatario") val intestatario: String? = null,
	@Json(name = "iban") val iban: String? = null,
	@Json(name = "divisa") val divisa: String? = null,
	@Json(name = "controvalore") val controvalore: Double? = null,
	@Json(name = "minusPlus") val minusPlus: Double? = null,
	@Json(name = "saldiList") val saldiList: List<InvestimentiContoSaldi>? = null,
	@Json(name = "saldiListVisibile") val saldiListVisibile: Boolean? = null
)
