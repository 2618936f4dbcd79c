package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * All fields default to null, so an empty JSON object yields all nulls.
 */
@s(generateAdapter = true)
public data class QuotazioniCambi(
  @q(name = "totaleQuotazioni") val totaleQuotazioni: Int? = null,
  @q(name = "quotazioni") val quotazioni: List<QuotazioneCambio>? = null,
  @q(name = "sort") val sort: QuotazioniSort? = null
)
