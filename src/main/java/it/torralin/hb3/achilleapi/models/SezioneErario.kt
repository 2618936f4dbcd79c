/*
 * Holds codiceUfficio, a Long codiceAtto and a righe list, all optional and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SezioneErario(
    @Json(name = "codiceUfficio")
    val codiceUfficio: String? = null,
    @Json(name = "codiceAtto")
    val codiceAtto: Long? = null,
    @Json(name = "righe")
    val righe: List<RigaSezioneErario>? = null
)
