package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dati del conto
 * @property intestatario Intestatario
 * @property iban Codice Iban
 * @property divisa Divisa
 * @property saldo Saldo
 * @property saldoContabile Saldo contabile
 * @property saldoDisponibile Saldo disponibile
 */
@JsonClass(generateAdapter = true)
public data class LiquiditaConto(
  @Json(name = "intestatario")
  public val intestatario: String? = null,
  @Json(name = "iban")
  public val iban: String? = null,
  @Json(name = "divisa")
  public val divisa: String? = null,
  @Json(name = "saldo")
  public val saldo: Double? = null,
  @Json(name = "saldoContabile")
  public val saldoContabile: Double? = null,
  @Json(name = "saldoDisponibile")
  public val saldoDisponibile: Double? = null
)
