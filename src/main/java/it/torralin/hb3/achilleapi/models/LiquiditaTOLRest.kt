package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Classe REST per le informazioni sulla liquidità.
@JsonClass(generateAdapter = true)
data class LiquiditaTOLRest(
    @Json(name = "saldoTotale") val saldoTotale: Double? = null,
    @Json(name = "dordedex") val dordedex: List<LiquiditaElemento>? = null
)
