/*
 * Adds intestazione, two Saldo balances and statoRapporto to the servizio, filiale and conto
 * fields. Every property is nullable and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class, as it does for the other models.
 */
@JsonClass(generateAdapter = true)
data class RapportoEsteso(
    @Json(name = "servizio")
    val servizio: Int? = null,

    @Json(name = "filiale")
    val filiale: Int? = null,

    @Json(name = "conto")
    val conto: Long? = null,

    @Json(name = "intestazione")
    val intestazione: String? = null,

    @Json(name = "saldoDisponibile")
    val saldoDisponibile: Saldo? = null,

    @Json(name = "saldoContabile")
    val saldoContabile: Saldo? = null,

    /**
     * Stato rapporto
     */
    @Json(name = "statoRapporto")
    val statoRapporto: Int? = null

)
