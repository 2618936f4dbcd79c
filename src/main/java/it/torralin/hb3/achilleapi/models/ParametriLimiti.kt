/*
 * Holds one optional parametri map of arbitrary values, null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriLimiti(
    @Json(name = "parametri")
    val parametri: Map<String, Any?>? = null
)
