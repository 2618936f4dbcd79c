/*
 * Carries the three optional fields of a JSON request body, each defaulting to null and mapped to
 * its Json key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificaRicaricaRequest(
  @Json(name = "pan")
  val pan: String? = null,
  @Json(name = "codiceRapporto")
  val codiceRapporto: Long? = null,
  @Json(name = "tipoOperazione")
  val tipoOperazione: String? = null,
)
