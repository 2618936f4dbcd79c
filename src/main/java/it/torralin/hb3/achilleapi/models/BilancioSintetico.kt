package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Modello per Bilancio Sintetico
 * Rappresenta entrate e uscite per mese, con i nomi dei mesi e la divisa.
 */
@JsonClass(generateAdapter = true)
data class BilancioSintetico(
    @Json(name = "nomiMesi")
    val nomiMesi: List<String>? = null,
    @Json(name = "entrateMesi")
    val entrateMesi: List<Double>? = null,
    @Json(name = "usciteMesi")
    val usciteMesi: List<Double>? = null,
    @Json(name = "divisa")
    val divisa: String? = null
)
