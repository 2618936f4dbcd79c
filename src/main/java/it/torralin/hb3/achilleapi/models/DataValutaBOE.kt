/*
 * Pairs a descrizione text with an OffsetDateTime valuta, both null when the JSON omits them.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DataValutaBOE(
	@Json(name = "descrizione")
	val descrizione: String? = null,
	@Json(name = "valuta")
	val valuta: OffsetDateTime? = null
)
