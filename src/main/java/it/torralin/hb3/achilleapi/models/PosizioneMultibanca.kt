/*
 * Holds an optional overall total and an optional list of detail totals, each defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosizioneMultibanca(
    @Json(name = "totaleComplessivo")
    val totaleComplessivo: Double? = null,
    @Json(name = "dettaglioTotali")
    val dettaglioTotali: List<DettaglioTotali>? = null
)
