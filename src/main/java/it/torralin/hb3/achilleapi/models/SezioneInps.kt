package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Descrive la struttura di ritorno dall'API comprendente le sole righe della sezione inps
 *
 */
@JsonClass(generateAdapter = true)
data class SezioneInps(
    @Json(name = "righe")
    val righe: List<RigaSezioneInps>? = null,
)
