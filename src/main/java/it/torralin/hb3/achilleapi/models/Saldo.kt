package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable and defaults to null, so an object missing any key still constructs.
 * Each key matches its property name.
 */
@s(generateAdapter = true)
data class Saldo(
  @q(name = "divisa")
  val divisa: String? = null,
  @q(name = "saldoContabile")
  val saldoContabile: Double? = null,
  @q(name = "saldoDisponibile")
  val saldoDisponibile: Double? = null,
  @q(name = "operazioniNonContabilizzate")
  val operazioniNonContabilizzate: Double? = null,
  @q(name = "fido")
  val fido: Double? = null,
  @q(name = "fidoComplessivo")
  val fidoComplessivo: Double? = null,
  @q(name = "fidoUtilizzato")
  val fidoUtilizzato: Double? = null,
  @q(name = "cambio")
  val cambio: Double? = null,
  @q(name = "saldoTimeDeposit")
  val saldoTimeDeposit: Double? = null,
  @q(name = "mostraAvviso")
  val mostraAvviso: Boolean? = null
)
