/*
 * Model of eight nullable fields: three numbers, two strings and three boolean flags. Each is
 * matched to the JSON key of the same name and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Corrispondenza(
  @Json(name = "servizio")
  val servizio: Int? = null,
  @Json(name = "filiale")
  val filiale: Int? = null,
  @Json(name = "conto")
  val conto: Long? = null,
  @Json(name = "intestazione")
  val intestazione: String? = null,
  @Json(name = "codiceRapportoFormattato")
  val codiceRapportoFormattato: String? = null,
  @Json(name = "cartacea")
  val cartacea: Boolean? = null,
  @Json(name = "online")
  val online: Boolean? = null,
  @Json(name = "email")
  val email: Boolean? = null
)
