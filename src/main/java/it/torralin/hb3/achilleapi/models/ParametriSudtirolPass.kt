/*
 * Holds two optional lists, dordedex balances and carte cards, plus an open parametri map, all
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriSudtirolPass(
    @Json(name = "dordedex") val dordedex: List<SaldoRapporto?>? = null,
    @Json(name = "carte") val carte: List<Carta?>? = null,
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null
)
