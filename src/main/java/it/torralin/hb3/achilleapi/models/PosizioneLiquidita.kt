/*
 * Holds one cash position as JSON-mapped fields: three strings, three amounts each with its own
 * visibility flag, and a list of LiquiditaConto entries behind a separate flag, all nullable and
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * PosizioneLiquiditaJsonAdapter looks up a constructor that matches these eleven parameters in
 * this order.
 */
@JsonClass(generateAdapter = true)
data class PosizioneLiquidita(
    @Json(name = "tipologia")
    val tipologia: String? = null,

    @Json(name = "tipologiaDesc")
    val tipologiaDesc: String? = null,

    @Json(name = "divisa")
    val divisa: String? = null,

    @Json(name = "saldoVisibile")
    val saldoVisibile: Boolean? = null,

    @Json(name = "saldo")
    val saldo: Double? = null,

    @Json(name = "saldoContabileVisibile")
    val saldoContabileVisibile: Boolean? = null,

    @Json(name = "saldoContabile")
    val saldoContabile: Double? = null,

    @Json(name = "saldoDisponibileVisibile")
    val saldoDisponibileVisibile: Boolean? = null,

    @Json(name = "saldoDisponibile")
    val saldoDisponibile: Double? = null,

    @Json(name = "liquiditaContiListVisibile")
    val liquiditaContiListVisibile: Boolean? = null,

    @Json(name = "liquiditaContiList")
    val liquiditaContiList: List<LiquiditaConto>? = null
)
