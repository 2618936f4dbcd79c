/*
 * Holds an order's account balance as a currency and an amount, both nullable and defaulting to
 * null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdineParametriSaldoConto(
  @Json(name = "divisa")
  val divisa: String? = null,
  @Json(name = "saldo")
  val saldo: Double? = null,
)
