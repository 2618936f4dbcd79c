/*
 * Pairs an optional TestataRest with an optional QuotazioneRest list; both default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class QuotazioniRest(
  @Json(name = "testata") val testata: TestataRest? = null,
  @Json(name = "quotazione") val quotazione: List<QuotazioneRest>? = null
)
