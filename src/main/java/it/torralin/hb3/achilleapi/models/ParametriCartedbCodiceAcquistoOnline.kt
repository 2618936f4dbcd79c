/*
 * Holds a list of SaldoRapporto entries under dordedex and a free-form parameter map, and each is
 * null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriCartedbCodiceAcquistoOnline(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null
)
