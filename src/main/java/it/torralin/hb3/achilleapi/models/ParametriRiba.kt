package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri riba
 */
@JsonClass(generateAdapter = true)
data class ParametriRiba (

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,

    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    @Json(name = "partitaIvaAggiuntiva")
    val partitaIvaAggiuntiva: String? = null

) {

}
