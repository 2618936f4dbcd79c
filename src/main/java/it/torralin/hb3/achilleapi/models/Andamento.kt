package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property saldo Saldo Conto
 */
@JsonClass(generateAdapter = true)
data class Andamento(@Json(name = "movimenti") val movimenti: List<Movimento>? = null,
                     @Json(name = "saldo") val saldo: Map<String, Double>? = null)
