/*
 * Holds one optional list of integers, attivitaConsentite, which is null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriGeneraJwtRest(
        @Json(name = "attivitaConsentite")
        val attivitaConsentite: List<Int>? = null)
