package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * Both properties default to null, so either key may be missing.
 */
@s(generateAdapter = true)
data class SezioneEntiPrevidenziali(
    @q(name = "codice")
    val codice: String? = null,
    @q(name = "righe")
    val righe: List<RigaSezioneEntiPrevidenziali>? = null
)
