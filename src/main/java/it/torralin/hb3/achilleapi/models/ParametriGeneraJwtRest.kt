package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * attivitaConsentite defaults to null, so a payload without it still builds an instance.
 */
@s(generateAdapter = true)
data class ParametriGeneraJwtRest(
        @q(name = "attivitaConsentite")
        val attivitaConsentite: List<Int>? = null)
