/*
 * Holds an optional SaldoRapporto list, a statiMandato map from string to string, and a free-form
 * parametri map, each null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriMandatiSDD(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "statiMandato")
    val statiMandato: Map<String, String>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any?>? = null
)
