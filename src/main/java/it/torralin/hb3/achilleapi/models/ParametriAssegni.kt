/*
 * Holds two optional SaldoRapporto lists and a free-form parametri map, each defaulting to null,
 * with a Moshi-generated JSON adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriAssegni(
    @Json(name = "dordedexItalia") val dordedexItalia: List<SaldoRapporto>? = null,
    @Json(name = "dordedexEstero") val dordedexEstero: List<SaldoRapporto>? = null,
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null
)
