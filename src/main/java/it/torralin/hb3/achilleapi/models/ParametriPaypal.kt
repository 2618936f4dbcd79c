package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * i parametri Paypal
 *
 * @property ultimeBozzePaypal ultimi paypal in bozza
 * @property ultimePaypal ultimi paypal
 */
@JsonClass(generateAdapter = true)
data class ParametriPaypal (

    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,

    /* ultimi paypal in bozza */
    @Json(name = "ultimeBozzePaypal")
    val ultimeBozzePaypal: List<PagamentoPaypal>? = null,

    @Json(name = "ultimePaypal")
    val ultimePaypal: List<PagamentoPaypal>? = null

)
