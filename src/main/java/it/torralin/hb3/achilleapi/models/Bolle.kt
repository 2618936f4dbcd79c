package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * A missing "bolle" key leaves the list null, not empty.
 */
@s(generateAdapter = true)
data class Bolle(
    @q(name = "bolle")
    val bolle: List<ElementoBolle>? = null
)
