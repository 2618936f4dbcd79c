package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri SSO Samsung
 * Parametri specifici per il SSO Samsung
 *
 * @property parametri Parametri
 */
@JsonClass(generateAdapter = true)
data class ParametriSSOSamsung(
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null
)
