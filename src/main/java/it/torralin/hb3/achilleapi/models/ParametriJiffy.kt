/*
 * Holds a dordedex list of SaldoRapporto and a free-form parametri map, both null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriJiffy(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any?>? = null
)
