package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param parametri I parametri opzionali del servizio
 */

@JsonClass(generateAdapter = true)

data class ParametriMovimentiCarte (

    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    @Json(name = "prelevamento")
    val prelevamento: String? = null,

    @Json(name = "pagamento")
    val pagamento: String? = null,

    @Json(name = "anticipoContante")
    val anticipoContante: String? = null,

    /* I parametri opzionali del servizio */
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null

)
