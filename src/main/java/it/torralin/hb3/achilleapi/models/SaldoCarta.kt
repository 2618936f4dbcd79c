package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * Every property is nullable and defaults to null. rapporto and saldo hold nested objects, the
 * dates are OffsetDateTime, and card numbers are kept as strings.
 */
@s(generateAdapter = true)
data class SaldoCarta(
  @q(name = "rapporto")
  val rapporto: ProfiloRapporto? = null,
  @q(name = "saldo")
  val saldo: Saldo? = null,
  @q(name = "pan")
  val pan: String? = null,
  @q(name = "numeroCartaDebito")
  val numeroCartaDebito: String? = null,
  @q(name = "dataAttivazione")
  val dataAttivazione: OffsetDateTime? = null,
  @q(name = "dataEstinzione")
  val dataEstinzione: OffsetDateTime? = null,
  @q(name = "idDispReale")
  val idDispReale: Int? = null,
  @q(name = "codiceProdotto")
  val codiceProdotto: String? = null,
  @q(name = "releaseProdotto")
  val releaseProdotto: Int? = null,
  @q(name = "dataScadenza")
  val dataScadenza: OffsetDateTime? = null,
  @q(name = "tipologiaCarta")
  val tipologiaCarta: String? = null,
  @q(name = "panInternazionale")
  val panInternazionale: String? = null
)
