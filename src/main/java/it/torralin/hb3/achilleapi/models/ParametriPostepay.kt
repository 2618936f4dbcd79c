/*
 * Holds an optional dordedex list and parametri map, both null when absent, for Moshi to map.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriPostepay(
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "parametri") val parametri: Map<String, Any>? = null,
)
