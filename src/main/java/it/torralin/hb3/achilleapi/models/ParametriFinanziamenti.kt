/*
 * Holds an optional parameter map, a SaldoRapporto list and a Finanziamento list, each defaulting
 * to null, for JSON mapping.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriFinanziamenti(
    @Json(name = "parametri") val parametri: Map<String, Any>? = null,
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "finanziamenti") val finanziamenti: List<Finanziamento>? = null
)
