/*
 * Holds a free-form parametri map and an optional SaldoRapporto list, both null by default, for
 * Moshi.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriAssicurazioni(
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null,
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null
)
