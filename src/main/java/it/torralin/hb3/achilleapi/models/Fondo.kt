/*
 * Holds fourteen fund properties: two Strings, one OffsetDateTime and eleven Doubles, each read
 * and written under the key in its @Json annotation. Every property is nullable with a null
 * default. As a result, Fondo() with no arguments is valid, and JSON missing any subset of these
 * keys still yields an instance in which only the present keys are filled.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Fondo(
  @Json(name = "codice") val codice: String? = null,
  @Json(name = "controvalore") val controvalore: Double? = null,
  @Json(name = "data") val data: OffsetDateTime? = null,
  @Json(name = "valoreQuota") val valoreQuota: Double? = null,
  @Json(name = "numeroQuote") val numeroQuote: Double? = null,
  @Json(name = "descrizione") val descrizione: String? = null,
  @Json(name = "numeroQuoteInvestimentoConfermato") val numeroQuoteInvestimentoConfermato: Double? =
      null,
  @Json(name = "numeroQuoteInvestimentoInCorso") val numeroQuoteInvestimentoInCorso: Double? = null,
  @Json(name = "numeroQuoteRiscattoInCorso") val numeroQuoteRiscattoInCorso: Double? = null,
  @Json(name = "numeroQuoteSwitchOutInCorso") val numeroQuoteSwitchOutInCorso: Double? = null,
  @Json(name = "controvaloreInvestimentoConfermato") val controvaloreInvestimentoConfermato: Double? =
      null,
  @Json(name = "controvaloreInvestimentoInCorso") val controvaloreInvestimentoInCorso: Double? = null,
  @Json(name = "controvaloreRiscattoInCorso") val controvaloreRiscattoInCorso: Double? = null,
  @Json(name = "controvaloreSwitchOutInCorso") val controvaloreSwitchOutInCorso: Double? = null
)
