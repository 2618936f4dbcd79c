package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * attivitaConsentite defaults to null, so a payload without it still builds an instance.
 */
@s(generateAdapter = true)
data class ParametriGeneraJwtRest(
        @q(name = "attivitaConsentite")
        val attivitaConsentite: List<Int>? = null)
