/*
 * Carries nine values, each nullable and defaulting to null, so a JSON object holding any subset
 * of the keys still yields an instance through DatiTitoloConMercatoJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each JSON name equals its property name, and these are the keys the adapter's options list
 * matches.
 */
@JsonClass(generateAdapter = true)
data class DatiTitoloConMercato(
  @Json(name = "titolo") val titolo: Long? = null,

  @Json(name = "indicativo") val indicativo: Int? = null,

  @Json(name = "codiceIsin") val codiceIsin: String? = null,

  @Json(name = "descrizione") val descrizione: String? = null,

  @Json(name = "mercatoOrdine") val mercatoOrdine: String? = null,

  @Json(name = "mercatoEsterno") val mercatoEsterno: String? = null,

  @Json(name = "titoloTrattabile") val titoloTrattabile: Boolean? = null,

  @Json(name = "tipoTitolo") val tipoTitolo: Int? = null,

  @Json(name = "divisore") val divisore: Long? = null
)
