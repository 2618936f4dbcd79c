package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property defaults to null, so either key may be absent from the JSON.
 */
@s(generateAdapter = true)
data class PosizioneMultibanca(
    @q(name = "totaleComplessivo")
    val totaleComplessivo: Double? = null,
    @q(name = "dettaglioTotali")
    val dettaglioTotali: List<DettaglioTotali>? = null
)
