/*
 * Data holder for lottoMinimo, lottoSuccessivo and codiceMercato, each nullable and null by
 * default, with a Moshi-generated JSON adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdineParametriMercato(
  @Json(name = "lottoMinimo") val lottoMinimo: Double? = null,
  @Json(name = "lottoSuccessivo") val lottoSuccessivo: Double? = null,
  @Json(name = "codiceMercato") val codiceMercato: String? = null,
)
