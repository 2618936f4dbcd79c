/*
 * Holds four optional text fields. Each defaults to null, so JSON that lacks a key still yields an
 * instance.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SchedaCambio(
  @Json(name = "mercato") public val mercato: String? = null,
  @Json(name = "codice") public val codice: String? = null,
  @Json(name = "desc") public val desc: String? = null,
  @Json(name = "tipologia") public val tipologia: String? = null,
)
