/*
 * Holds a codice string and a list of righe, both optional and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SezioneEntiPrevidenziali(
    @Json(name = "codice")
    val codice: String? = null,
    @Json(name = "righe")
    val righe: List<RigaSezioneEntiPrevidenziali>? = null
)
