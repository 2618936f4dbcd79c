package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

import java.time.OffsetDateTime

/**
 * Every property defaults to null, so an empty object yields all-null fields.
 */
@s(generateAdapter = true)
data class DettaglioRata(
    @q(name = "dataScadenza")
    val dataScadenza: OffsetDateTime? = null,
    @q(name = "dataPagamento")
    val dataPagamento: OffsetDateTime? = null,
    @q(name = "dettagli")
    val dettagli: List<String>? = null
)
