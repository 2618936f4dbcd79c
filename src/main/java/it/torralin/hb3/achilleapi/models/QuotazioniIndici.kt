/*
 * Holds an optional total count, a QuotazioneIndice list and a sort value; each is null by default
 * and bound to a JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class QuotazioniIndici(
  @Json(name = "totaleQuotazioni") val totaleQuotazioni: Int? = null,
  @Json(name = "quotazioni") val quotazioni: List<QuotazioneIndice>? = null,
  @Json(name = "sort") val sort: QuotazioniSort? = null
)
