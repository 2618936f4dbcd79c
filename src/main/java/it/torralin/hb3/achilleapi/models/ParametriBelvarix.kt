/*
 * Holds an optional parameter map and two optional SaldoRapporto lists, all defaulting to null,
 * for JSON mapping.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriBelvarix(
    @Json(name = "parametri") val parametri: Map<String, Any>? = null,
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "rubriche") val rubriche: List<SaldoRapporto>? = null
)
