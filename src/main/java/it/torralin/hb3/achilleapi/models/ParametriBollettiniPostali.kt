package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri Bollettini Postali
 */
@JsonClass(generateAdapter = true)
data class ParametriBollettiniPostali(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,
    @Json(name = "province")
    val province: List<Province>? = null
)
