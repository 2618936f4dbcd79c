package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri Bic
 */
@JsonClass(generateAdapter = true)
data class ParametriBic(
    @Json(name = "paesiDestinazione")
    val paesiDestinazione: List<PaeseDestinazione>? = null
)
