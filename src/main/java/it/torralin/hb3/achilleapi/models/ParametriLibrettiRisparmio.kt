/*
 * Holds an optional dordedex list of SaldoRapporto and an optional parametri map, both defaulting
 * to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriLibrettiRisparmio(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any?>? = null
)
