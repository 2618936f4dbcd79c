package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri Rav
 */
@JsonClass(generateAdapter = true)
data class ParametriRav (

    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,

    @Json(name = "ultimeBozzeRav")
    val ultimeBozzeRav: List<Rav>? = null,

    @Json(name = "ultimeRav")
    val ultimeRav: List<Rav>? = null

) {

}
