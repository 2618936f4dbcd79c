package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * totNews is held as a String, not a number, and both properties default to null.
 */
@s(generateAdapter = true)
data class ElencoNews(
  @q(name = "news") val news: List<News>? = null,
  @q(name = "totNews") val totNews: String? = null
)
