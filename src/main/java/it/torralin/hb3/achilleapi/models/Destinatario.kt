/*
 * Moshi model with six nullable properties that default to null: three strings, two Ints and a
 * nested IndirizzoSportello object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Destinatario (

	@Json(name = "denominazioneBanca")
	val denominazioneBanca: String? = null,

	@Json(name = "denominazioneSportello")
	val denominazioneSportello: String? = null,

	@Json(name = "codiceAbi")
	val codiceAbi: Int? = null,

	@Json(name = "codiceCab")
	val codiceCab: Int? = null,

	@Json(name = "codiceBic")
	val codiceBic: String? = null,

	@Json(name = "indirizzoSportello")
	val indirizzoSportello: IndirizzoSportello? = null
)
