package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parametri saldo rapporto debito
 *
 * @property debito Indica se un rapporto e' di debito o meno
 */
@JsonClass(generateAdapter = true)
data class ParametriSaldoRapportoDebito(
    @Json(name = "saldoRapporto") val saldoRapporto: SaldoRapporto, 
    @Json(name = "debito") val debito: Boolean? = null, 
    @Json(name = "rapporto") val rapporto: Boolean? = null
)
