/*
 * Carries an optional SaldoRapporto list and an optional string-keyed parameter map, each null
 * unless given.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriMovimentiScadenziere(
        @Json(name = "dordedex")
        val dordedex: kotlin.collections.List<SaldoRapporto>? = null,

    @Json(name = "parametri")
        val parametri: kotlin.collections.Map<String, kotlin.Any>? = null
)
