/*
 * Wraps an optional list of NewsWcm entries under the JSON key news.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsWcmList(
    @Json(name = "news") val news: List<NewsWcm>? = null
)
