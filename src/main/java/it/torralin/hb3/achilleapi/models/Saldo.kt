/*
 * Maps a JSON object of balance and credit amounts in one currency, plus a flag, to a data class.
 * All ten properties default to null, so any key absent from the input stays null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look for a class named SaldoJsonAdapter that takes a Moshi
 * instance, built like SaldiTitoloJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class Saldo(
  @Json(name = "divisa")
  val divisa: String? = null,
  @Json(name = "saldoContabile")
  val saldoContabile: Double? = null,
  @Json(name = "saldoDisponibile")
  val saldoDisponibile: Double? = null,
  @Json(name = "operazioniNonContabilizzate")
  val operazioniNonContabilizzate: Double? = null,
  @Json(name = "fido")
  val fido: Double? = null,
  @Json(name = "fidoComplessivo")
  val fidoComplessivo: Double? = null,
  @Json(name = "fidoUtilizzato")
  val fidoUtilizzato: Double? = null,
  @Json(name = "cambio")
  val cambio: Double? = null,
  @Json(name = "saldoTimeDeposit")
  val saldoTimeDeposit: Double? = null,
  @Json(name = "mostraAvviso")
  val mostraAvviso: Boolean? = null
)
