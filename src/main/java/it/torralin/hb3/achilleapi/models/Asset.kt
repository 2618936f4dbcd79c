/*
 * Moshi JSON model of one asset entry: description, euro value, percentage, keyRipa and a list of
 * color codes, each nullable and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Asset(
	@Json(name = "descrizione")
	val descrizione: String? = null,
	@Json(name = "controvaloreEuro")
	val controvaloreEuro: Double? = null,
	@Json(name = "percentuale")
	val percentuale: Double? = null,
	@Json(name = "keyRipa")
	val keyRipa: String? = null,
	@Json(name = "colorCode")
	val colorCode: List<String>? = null
)
