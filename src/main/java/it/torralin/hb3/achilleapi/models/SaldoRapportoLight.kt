package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Saldo Rapporto Light Model
 */
@JsonClass(generateAdapter = true)
data class SaldoRapportoLight(

    @Json(name = "rapporto")
    val rapporto: ProfiloRapportoLight? = null,

    @Json(name = "saldo")
    val saldo: Saldo? = null,
)
