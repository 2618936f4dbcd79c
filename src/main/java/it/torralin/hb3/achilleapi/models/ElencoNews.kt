/*
 * Holds an optional list of News and an optional totNews string, both defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElencoNews(
  @Json(name = "news") val news: List<News>? = null,
  @Json(name = "totNews") val totNews: String? = null
)
