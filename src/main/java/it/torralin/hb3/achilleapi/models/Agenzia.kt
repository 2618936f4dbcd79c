package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Agenzia
 *
 * @param codice Codice dell'agenzia.
 * @param descrizione Descrizione dell'agenzia.
 */
@JsonClass(generateAdapter = true)
data class Agenzia (
    @Json(name = "codice") val codice: kotlin.Int? = null,
    @Json(name = "descrizione") val descrizione: kotlin.String? = null
)
