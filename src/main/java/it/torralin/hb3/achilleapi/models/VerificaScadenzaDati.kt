/*
 * Holds a JSON result of five fields; richiestoAggiornamento has no default and is non-null, so it
 * must always be given, while the other four default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificaScadenzaDati(
  @Json(name = "richiestoAggiornamento") val richiestoAggiornamento: Boolean,
  @Json(name = "nrGiorniRestanti") val nrGiorniRestanti: Int? = null,
  @Json(name = "motivoRifiuto") val motivoRifiuto: String? = null,
  @Json(name = "flagVisualizza") val flagVisualizza: Boolean? = null,
  @Json(name = "flagAvvisoInVerifica") val flagAvvisoInVerifica: Boolean? = null
)
