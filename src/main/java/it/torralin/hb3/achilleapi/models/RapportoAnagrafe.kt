/*
 * Moshi model carrying iban, intestazione, codiceRapporto, pan and a nested IndirizzoAnagrafe, all
 * optional and null when absent from the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RapportoAnagrafe(
  @Json(name = "iban")
  val iban: String? = null,
  @Json(name = "intestazione")
  val intestazione: String? = null,
  @Json(name = "codiceRapporto")
  val codiceRapporto: Long? = null,
  @Json(name = "pan")
  val pan: String? = null,
  @Json(name = "indirizzo")
  val indirizzo: IndirizzoAnagrafe? = null,
)
