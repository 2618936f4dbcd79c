package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Descrive la struttura di ritorno dall'API comprendente le sole righe della sezione inail
 *
 */
@JsonClass(generateAdapter = true)
data class SezioneInail(
    @Json(name = "righe")
    val righe: List<RigaSezioneInail>? = null,
)
