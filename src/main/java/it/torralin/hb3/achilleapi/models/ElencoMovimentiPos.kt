/*
 * Wraps an optional list of MovimentoPosItem under the JSON key movimenti.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElencoMovimentiPos(
  @Json(name = "movimenti") val movimenti: List<MovimentoPosItem>? = null
)
