/*
 * Holds an optional list of Operazioni plus three optional strings, each mapped to the JSON key
 * named in its @Json annotation and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElencoOperazioni(
  @Json(name = "operazionis") val operazionis: List<Operazioni>? = null,
  @Json(name = "rapportoFormattato") val rapportoFormattato: String? = null,
  @Json(name = "codiceIsin") val codiceIsin: String? = null,
  @Json(name = "descrizioneTitolo") val descrizioneTitolo: String? = null
)
