/*
 * Pairs a nullable MovimentoCarteDB list with a nullable Double balance, both defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovimentiSaldo(
  @Json(name = "movimenti")
  val movimenti: List<MovimentoCarteDB>? = null,

  @Json(name = "saldoMovimenti")
  val saldoMovimenti: Double? = null
)
