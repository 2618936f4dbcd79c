/*
 * Wraps one string-keyed parametri map, which is null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriExternalLinkNoFrame (
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,
)
