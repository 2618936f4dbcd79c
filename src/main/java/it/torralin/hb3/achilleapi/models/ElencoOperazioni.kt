package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * operazionis is spelled exactly as its JSON key, and every property defaults to null.
 */
@s(generateAdapter = true)
data class ElencoOperazioni(
  @q(name = "operazionis") val operazionis: List<Operazioni>? = null,
  @q(name = "rapportoFormattato") val rapportoFormattato: String? = null,
  @q(name = "codiceIsin") val codiceIsin: String? = null,
  @q(name = "descrizioneTitolo") val descrizioneTitolo: String? = null
)
