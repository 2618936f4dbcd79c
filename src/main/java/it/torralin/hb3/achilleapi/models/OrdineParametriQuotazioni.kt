/*
 * Holds an order's quotation data. Every property is nullable and defaults to null, so any key
 * absent from the JSON stays null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * OrdineParametriQuotazioniJsonAdapter calls this constructor by position, so reordering or
 * retyping properties requires matching changes in that adapter.
 */
@JsonClass(generateAdapter = true)
data class OrdineParametriQuotazioni(
  /**
   * Variazione percentuale.
   */
  @Json(name = "varPerc")
  val varPerc: Double? = null,
  @Json(name = "ultimoPrezzo")
  val ultimoPrezzo: Double? = null,
  @Json(name = "oraUltimoPrezzo")
  val oraUltimoPrezzo: String? = null,
  @Json(name = "volTrade")
  val volTrade: Int? = null,
  /**
   * Migliore denaro.
   */
  @Json(name = "miglioreDenaro")
  val miglioreDenaro: Double? = null,
  /**
   * Migliore lettera.
   */
  @Json(name = "miglioreLettera")
  val miglioreLettera: Double? = null,
  @Json(name = "volumeMiglioreDenaro")
  val volumeMiglioreDenaro: Int? = null,
  /**
   * Volume miglior lettera.
   */
  @Json(name = "volumeMiglioreLettera")
  val volumeMiglioreLettera: Int? = null,
  @Json(name = "codiceTitolo")
  val codiceTitolo: String? = null,
)
