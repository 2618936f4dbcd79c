/*
 * Holds two nullable strings, iban and intestazione, either of which may be absent from JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RapportoGirofondo(
   @Json(name = "iban")
   val iban: String? = null,
   @Json(name = "intestazione")
   val intestazione: String? = null
)
