/*
 * Holds the reply with a required codiceUtente and an optional alias and esito, both defaulting to
 * null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RecuperaUtenzaResponse(
  @Json(name = "codiceUtente") public val codiceUtente: String,
  @Json(name = "codiceAlias") public val codiceAlias: String? = null,
  @Json(name = "esito") public val esito: EsitoAutorizzazioneDisposizioneRest? = null,
)
