package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * The only property is nullable, so a missing movimenti yields null rather than an empty list.
 */
@s(generateAdapter = true)
data class ElencoMovimentiPos(
  @q(name = "movimenti") val movimenti: List<MovimentoPosItem>? = null
)
