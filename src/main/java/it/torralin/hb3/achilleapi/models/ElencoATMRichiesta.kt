/*
 * Request body for an ATM list query. Every field is optional and defaults to null, and the JSON
 * names are the same as the property names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Through generateAdapter, Moshi pairs this class with ElencoATMRichiestaJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ElencoATMRichiesta(
   @Json(name = "codiceATM")
   val codiceATM: String? = null,
   @Json(name = "codiceFiliale")
   val codiceFiliale: Int? = null,
   @Json(name = "codiceUICNazione")
   val codiceUICNazione: String? = null,
   @Json(name = "nomeComune")
   val nomeComune: String? = null,
   @Json(name = "codiceRegione")
   val codiceRegione: Int? = null,
   @Json(name = "codiceArea")
   val codiceArea: Int? = null,
   @Json(name = "siglaProvincia")
   val siglaProvincia: String? = null,
   @Json(name = "distanza")
   val distanza: Int? = null,
   @Json(name = "coordinataRiferimento")
   val coordinataRiferimento: Coordinate? = null
)
