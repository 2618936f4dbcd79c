/*
 * Pairs a news count with an optional list of NewsItem. Both are null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsBelvarix(
    @Json(name = "totaleNews")
    val totaleNews: Int? = null,
    @Json(name = "news")
    val news: List<NewsItem>? = null,
)
