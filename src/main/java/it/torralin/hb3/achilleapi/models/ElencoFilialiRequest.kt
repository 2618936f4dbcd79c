/*
 * Holds eleven optional values (four strings, six integers and a Coordinate), each bound by @Json
 * to the JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every default is null, so the adapter's default-argument constructor leaves any key missing from
 * the input as null.
 */
@JsonClass(generateAdapter = true)
data class ElencoFilialiRequest(
  @Json(name = "codiceUICNazione") val codiceUICNazione: String? = null,
  @Json(name = "codiceIstatComune") val codiceIstatComune: String? = null,
  @Json(name = "nomeComune") val nomeComune: String? = null,
  @Json(name = "codiceProvincia") val codiceProvincia: Int? = null,
  @Json(name = "codiceRegione") val codiceRegione: Int? = null,
  @Json(name = "codiceArea") val codiceArea: Int? = null,
  @Json(name = "codiceFiliale") val codiceFiliale: Int? = null,
  @Json(name = "siglaProvincia") val siglaProvincia: String? = null,
  @Json(name = "coordinataRiferimento") val coordinataRiferimento: Coordinate? = null,
  @Json(name = "distanza") val distanza: Int? = null,
  @Json(name = "abi") val abi: Int? = null
)
