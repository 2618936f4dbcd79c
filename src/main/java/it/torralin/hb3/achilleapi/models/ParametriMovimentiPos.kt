/*
 * Holds a list of SaldoRapporto entries and a string-keyed parameter map, both optional and null
 * when not given.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriMovimentiPos(
        @Json(name = "dordedex")
        val dordedex: kotlin.collections.List<SaldoRapporto>? = null,

    @Json(name = "parametri")
        val parametri: kotlin.collections.Map<String, kotlin.Any>? = null
)
