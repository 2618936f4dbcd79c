/*
 * Moshi-serialisable model pairing funzione and a CredenzialeDispositiva with codiceRapporto,
 * token, url and stato; every property is nullable and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MastercardSSO(
  @Json(name = "funzione")
  val funzione: String? = null,
  @Json(name = "credenziale")
  val credenziale: CredenzialeDispositiva? = null,
  @Json(name = "codiceRapporto")
  val codiceRapporto: Long? = null,
  @Json(name = "token")
  val token: String? = null,
  @Json(name = "url")
  val url: String? = null,
  @Json(name = "stato")
  val stato: String? = null
)
