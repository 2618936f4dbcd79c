/*
 * Holds nomeFile, documento, id and tipo as optional strings, each mapped to the JSON name of the
 * same spelling and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentoDatiPersonali(
    @Json(name = "nomeFile")
    val nomeFile: String? = null,

    @Json(name = "documento")
    val documento: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "tipo")
    val tipo: String? = null
)
