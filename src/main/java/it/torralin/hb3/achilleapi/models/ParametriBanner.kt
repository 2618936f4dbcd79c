package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri Banner
 */
@JsonClass(generateAdapter = true)
data class ParametriBanner(
    @Json(name = "feMap")
    val feMap: Map<String, String>? = null
)
