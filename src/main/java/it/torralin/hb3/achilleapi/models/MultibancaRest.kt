/*
 * Pairs an optional total balance with an optional list of DettagliElementoRest entries for Moshi
 * serialization.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultibancaRest(
    @Json(name = "saldoTotale")
    val saldoTotale: Double? = null,
    @Json(name = "dettagli") val dettagli: List<DettagliElementoRest>? = null
)
