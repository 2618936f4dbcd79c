package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both maps default to null, so an empty JSON object parses.
 */
@JsonClass(generateAdapter = true)
data class ParametriWidget(
        @Json(name = "abilitazioni") val abilitazioni: Map<String, Any?>? = null,
        @Json(name = "parametri") val parametri: Map<String, Any?>? = null
)
