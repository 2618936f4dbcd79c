/*
 * Holds a market entry's desc and codice, both optional JSON strings that default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Mercato constructor(
  @Json(name = "desc") val desc: String? = null,
  @Json(name = "codice") val codice: String? = null
)
