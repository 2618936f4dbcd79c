/*
 * Moshi model pairing a divisa string with a saldoDisponibile amount, both nullable and defaulting
 * to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaldoComplessivo(
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "saldoDisponibile") val saldoDisponibile: Double? = null

)
