/*
 * Holds two optional lists of SaldoRapporto, one for info and one for purchase, plus an open
 * parametri map, all null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriTimeDeposit(
    @Json(name = "dordedexInfo") val dordedexInfo: List<SaldoRapporto?>? = null,
    @Json(name = "dordedexAcquisto") val dordedexAcquisto: List<SaldoRapporto?>? = null,
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null
)
