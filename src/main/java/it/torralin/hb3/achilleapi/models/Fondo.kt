package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

import java.time.OffsetDateTime

/**
 * All fourteen properties are nullable and default to null, so any subset may be present. Their
 * declaration order fixes the constructor parameter order that any lookup by parameter types must
 * match.
 */
@s(generateAdapter = true)
data class Fondo(
  @q(name = "codice") val codice: String? = null,
  @q(name = "controvalore") val controvalore: Double? = null,
  @q(name = "data") val data: OffsetDateTime? = null,
  @q(name = "valoreQuota") val valoreQuota: Double? = null,
  @q(name = "numeroQuote") val numeroQuote: Double? = null,
  @q(name = "descrizione") val descrizione: String? = null,
  @q(name = "numeroQuoteInvestimentoConfermato") val numeroQuoteInvestimentoConfermato: Double? =
      null,
  @q(name = "numeroQuoteInvestimentoInCorso") val numeroQuoteInvestimentoInCorso: Double? = null,
  @q(name = "numeroQuoteRiscattoInCorso") val numeroQuoteRiscattoInCorso: Double? = null,
  @q(name = "numeroQuoteSwitchOutInCorso") val numeroQuoteSwitchOutInCorso: Double? = null,
  @q(name = "controvaloreInvestimentoConfermato") val controvaloreInvestimentoConfermato: Double? =
      null,
  @q(name = "controvaloreInvestimentoInCorso") val controvaloreInvestimentoInCorso: Double? = null,
  @q(name = "controvaloreRiscattoInCorso") val controvaloreRiscattoInCorso: Double? = null,
  @q(name = "controvaloreSwitchOutInCorso") val controvaloreSwitchOutInCorso: Double? = null
)
