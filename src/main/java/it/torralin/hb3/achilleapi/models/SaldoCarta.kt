/*
 * Maps a JSON object that nests a ProfiloRapporto under "rapporto" and a Saldo under "saldo"
 * alongside codes, integer ids and three timestamps. Every property defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Reading or writing needs adapters for ProfiloRapporto, Saldo and OffsetDateTime from the same
 * Moshi instance. The OffsetDateTime one is not built in and must be registered.
 */
@JsonClass(generateAdapter = true)
data class SaldoCarta(
  @Json(name = "rapporto")
  val rapporto: ProfiloRapporto? = null,
  @Json(name = "saldo")
  val saldo: Saldo? = null,
  @Json(name = "pan")
  val pan: String? = null,
  @Json(name = "numeroCartaDebito")
  val numeroCartaDebito: String? = null,
  @Json(name = "dataAttivazione")
  val dataAttivazione: OffsetDateTime? = null,
  @Json(name = "dataEstinzione")
  val dataEstinzione: OffsetDateTime? = null,
  @Json(name = "idDispReale")
  val idDispReale: Int? = null,
  @Json(name = "codiceProdotto")
  val codiceProdotto: String? = null,
  @Json(name = "releaseProdotto")
  val releaseProdotto: Int? = null,
  @Json(name = "dataScadenza")
  val dataScadenza: OffsetDateTime? = null,
  @Json(name = "tipologiaCarta")
  val tipologiaCarta: String? = null,
  @Json(name = "panInternazionale")
  val panInternazionale: String? = null
)
