package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Oggetto lista Movimenti Carta Estera
 */
@JsonClass(generateAdapter = true)
data class ListaMovimentiCartaEstera(
    @Json(name = "movimenti")
    val movimenti: List<Movimento>? = null,

    @Json(name = "saldo")
    val saldo: SaldoCartaEstera? = null
)
