/*
 * Holds one immutable row of five required values, each bound to a JSON key of the same name, and
 * asks Moshi to generate its adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RigaSezioneIdentificativi(
    @Json(name = "tipoVeicolo") val tipoVeicolo: String,
    @Json(name = "elementoId") val elementoId: String,
    @Json(name = "codiceTributo") val codiceTributo: String,
    @Json(name = "annoRiferimento") val annoRiferimento: Int,
    @Json(name = "importoDebito") val importoDebito: Double,
)
