package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * these fields, including none.
 */
@s(generateAdapter = true)
data class ElencoFilialiRequest(
  @q(name = "codiceUICNazione") val codiceUICNazione: String? = null,
  @q(name = "codiceIstatComune") val codiceIstatComune: String? = null,
  @q(name = "nomeComune") val nomeComune: String? = null,
  @q(name = "codiceProvincia") val codiceProvincia: Int? = null,
  @q(name = "codiceRegione") val codiceRegione: Int? = null,
  @q(name = "codiceArea") val codiceArea: Int? = null,
  @q(name = "codiceFiliale") val codiceFiliale: Int? = null,
  @q(name = "siglaProvincia") val siglaProvincia: String? = null,
  @q(name = "coordinataRiferimento") val coordinataRiferimento: Coordinate? = null,
  @q(name = "distanza") val distanza: Int? = null,
  @q(name = "abi") val abi: Int? = null
)
