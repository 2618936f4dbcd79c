/*
 * Nullable minimum and maximum values plus a list of DatiIntradayQuotazione points, all defaulting
 * to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiIntraday(
		@Json(name = "valoreMin") val valoreMin: Double? = null,

		@Json(name = "valoreMax") val valoreMax: Double? = null,

		@Json(name = "dati") val dati: List<DatiIntradayQuotazione>? = null
)
