/*
 * Holds an optional movimenti list of DettaglioLibrettoDiRisparmio and an optional Double
 * saldoContabile, each defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LibrettoDiRisparmio (

    @Json(name = "movimenti")
    val movimenti: List<DettaglioLibrettoDiRisparmio>? = null,

    @Json(name = "saldoContabile")
    val saldoContabile: Double? = null
)
