/*
 * Carries the four values titolo, indicativo, descrizione and codiceIsin, which
 * DatiTitoloJsonAdapter requires present and non-null when reading JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiTitolo(
  @Json(name = "titolo") val titolo: Long,

  @Json(name = "indicativo") val indicativo: Int,

  @Json(name = "descrizione") val descrizione: String,

  @Json(name = "codiceIsin") val codiceIsin: String
)
