/*
 * Models one list entry; every field is optional. data is decoded by whatever adapter the Moshi
 * instance supplies for OffsetDateTime.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class NewsItem(
    @Json(name = "idNews")
    val idNews: String? = null,
    @Json(name = "agenzia")
    val agenzia: String? = null,
    @Json(name = "agDesc")
    val agDesc: String? = null,
    @Json(name = "oggetto")
    val oggetto: String? = null,
    @Json(name = "data")
    val data: OffsetDateTime? = null,
    @Json(name = "testo")
    val testo: String? = null,
)
