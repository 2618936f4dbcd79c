package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Both fields default to null, so either may be omitted.
 */
@s(generateAdapter = true)
public data class QuotazioniRest(
  @q(name = "testata") val testata: TestataRest? = null,
  @q(name = "quotazione") val quotazione: List<QuotazioneRest>? = null
)
