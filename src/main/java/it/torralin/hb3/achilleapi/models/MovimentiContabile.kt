/*
 * Holds three optional strings, two OffsetDateTime values and a list of MovimentoContabile, all
 * null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * Moshi's code generator produces MovimentiContabileJsonAdapter from this declaration.
 */
@JsonClass(generateAdapter = true)
data class MovimentiContabile(
  @Json(name = "intestazione")
  val intestazione: kotlin.String? = null,

  @Json(name = "iban")
  val iban: kotlin.String? = null,

  @Json(name = "rapporto")
  val rapporto: kotlin.String? = null,

  @Json(name = "dataIniziale")
  val dataIniziale: OffsetDateTime? = null,

  @Json(name = "dataFinale")
  val dataFinale: OffsetDateTime? = null,

  @Json(name = "movimenti")
  val movimenti: List<MovimentoContabile>? = null
)
