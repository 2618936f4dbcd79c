package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * The only property is nullable, so a missing movimenti yields null rather than an empty list.
 */
@s(generateAdapter = true)
data class ElencoMovimentiPos(
  @q(name = "movimenti") val movimenti: List<MovimentoPosItem>? = null
)
