package it.torralin.hb3.achilleapi.models

import ca.p.a.Json
import ca.p.a.JsonClass

/**
 * Both fields default to null, so absent keys yield null.
 */
@JsonClass(generateAdapter = true)
data class ParametriCartedbCodiceAcquistoOnline(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null
)
