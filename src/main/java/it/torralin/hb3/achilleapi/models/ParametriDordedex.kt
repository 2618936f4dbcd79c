/*
 * Moshi model for a JSON object holding three optional lists of SaldoRapporto; any key missing
 * from the JSON leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriDordedex(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "dordedexFondi")
    val dordedexFondi: List<SaldoRapporto>? = null,
    @Json(name = "dordedexSicav")
    val dordedexSicav: List<SaldoRapporto>? = null
)
