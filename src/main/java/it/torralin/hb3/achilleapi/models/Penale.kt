package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Penalty with its type and rate.
 */
@JsonClass(generateAdapter = true)
data class Penale(
    @Json(name = "tipo") val tipo: String? = null,
    @Json(name = "tasso") val tasso: Double? = null
)
