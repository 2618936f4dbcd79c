package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * Both fields default to null, so either may be omitted.
 */
@s(generateAdapter = true)
public data class QuotazioniRest(
  @q(name = "testata") val testata: TestataRest? = null,
  @q(name = "quotazione") val quotazione: List<QuotazioneRest>? = null
)
