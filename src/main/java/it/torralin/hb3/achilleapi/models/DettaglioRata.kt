/*
 * Holds two optional timestamps and an optional list of strings, all defaulting to null; the
 * annotation has Moshi use DettaglioRataJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DettaglioRata(
    @Json(name = "dataScadenza")
    val dataScadenza: OffsetDateTime? = null,
    @Json(name = "dataPagamento")
    val dataPagamento: OffsetDateTime? = null,
    @Json(name = "dettagli")
    val dettagli: List<String>? = null
)
