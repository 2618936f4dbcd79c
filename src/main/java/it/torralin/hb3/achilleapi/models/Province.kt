/*
 * Holds two nullable strings bound to the JSON keys sigla and descrizione, both defaulting to
 * null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Province(
    @Json(name = "sigla")
    val sigla: String? = null,
    @Json(name = "descrizione")
    val descrizione: String? = null
)
