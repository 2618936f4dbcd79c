package it.torralin.hb3.achilleapi.models

import ca.p.a.Json
import ca.p.a.JsonClass

/**
 * Penalty with its type and rate.
 */
@JsonClass(generateAdapter = true)
data class Penale(
    @Json(name = "tipo") val tipo: String? = null,
    @Json(name = "tasso") val tasso: Double? = null
)
