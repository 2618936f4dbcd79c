/*
 * Holds a registration reply in which the outcome, token and url are all required and non-null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RegistraRichiestaResponse(
  @Json(name = "esitoOperazione") public val esitoOperazione: EsitoOperazione,
  @Json(name = "token") public val token: String,
  @Json(name = "url") public val url: String,
)
