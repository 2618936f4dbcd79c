package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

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
