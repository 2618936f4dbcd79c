/*
 * Pairs a RapportoCarte list under dordedex with a string-keyed parametri map; both default to
 * null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriEcommerce(
    @Json(name = "dordedex")
    val dordedex: List<RapportoCarte>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,
)
