/*
 * Holds four optional JSON properties, a SaldoRapporto list, a string-keyed map of arbitrary
 * values and two Freccia lists, each defaulting to null; ParametriFrecciaJsonAdapter converts it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriFreccia(
        @Json(name = "dordedex")
        val dordedex: List<SaldoRapporto>? = null,
        @Json(name = "parametri")
        val parametri: Map<String, Any>? = null,
        @Json(name = "ultimeBozzeFreccia")
        val ultimeBozzeFreccia: List<Freccia>? = null,
        @Json(name = "ultimeFreccia")
        val ultimeFreccia: List<Freccia>? = null)
