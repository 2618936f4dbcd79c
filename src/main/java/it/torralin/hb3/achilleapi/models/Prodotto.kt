package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * Both properties default to null, so either key may be absent.
 */
@s(generateAdapter = true)
data class Prodotto(
    @q(name = "codice") val codice: String? = null,
    @q(name = "descrizione") val descrizione: String? = null
)
