/*
 * Holds the metadata of one document: an id, content type, data as a string, creation timestamp,
 * file name and title. Every property is nullable and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DocumentoPrestiti(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "contentType")
    val contentType: String? = null,

    @Json(name = "data")
    val data: String? = null,

    @Json(name = "dataCreazione")
    val dataCreazione: OffsetDateTime? = null,

    @Json(name = "nomeFile")
    val nomeFile: String? = null,

    @Json(name = "titolo")
    val titolo: String? = null
)
