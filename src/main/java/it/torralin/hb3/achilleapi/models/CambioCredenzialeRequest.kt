/*
 * Request body with a required credenziali object plus optional credential strings, one-time codes
 * and a list of strings.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only credenziali lacks a default; the other six fields default to null.
 */
@JsonClass(generateAdapter = true)
data class CambioCredenzialeRequest(
  @Json(name = "credenziali")
  /**
   * Dettaglio legato CredenzialeDispositiva
   */
  val credenziali: CredenzialeDispositiva,
  @Json(name = "vecchiaCredenziale")
  val vecchiaCredenziale: String? = null,
  @Json(name = "nuovaCredenziale")
  val nuovaCredenziale: String? = null,
  @Json(name = "confermaNuovaCredenziale")
  val confermaNuovaCredenziale: String? = null,
  @Json(name = "otp")
  val otp: String? = null,
  @Json(name = "otpNextTokenCode")
  val otpNextTokenCode: String? = null,
  @Json(name = "domandeSegrete")
  val domandeSegrete: List<String>? = null
)
