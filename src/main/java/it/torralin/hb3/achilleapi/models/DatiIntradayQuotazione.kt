/*
 * One point of a DatiIntraday series: a nullable Double value and an OffsetDateTime, both
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DatiIntradayQuotazione(
		@Json(name = "valore") val valore: Double? = null,

		@Json(name = "data") val data: OffsetDateTime? = null
)
