package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable with a null default, so an instance can be built with no arguments.
 */
@s(generateAdapter = true)
data class OrdineParametriMercato(
  @q(name = "lottoMinimo") val lottoMinimo: Double? = null,
  @q(name = "lottoSuccessivo") val lottoSuccessivo: Double? = null,
  @q(name = "codiceMercato") val codiceMercato: String? = null,
)
