/*
 * Holds four optional JSON properties, three SaldoRapporto lists and a string-keyed map of
 * arbitrary values, each defaulting to null; ParametriFondiJsonAdapter converts it to and from
 * JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriFondi(
        @Json(name = "dordedexFondi")
        val dordedexFondi: List<SaldoRapporto>? = null,
        @Json(name = "dordedexSicav")
        val dordedexSicav: List<SaldoRapporto>? = null,
        @Json(name = "dordedexCC")
        val dordedexCC: List<SaldoRapporto>? = null,
        @Json(name = "parametri")
        val parametri: Map<String, Any>? = null)
