/*
 * Holds a request body that Moshi maps to and from JSON. idSessioneChiamante is required and
 * non-null, and the other seven fields default to null when their key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class CercaTransazioniInput(
    @Json(name = "idSessioneChiamante")
    val idSessioneChiamante: String,

    @Json(name = "numeroTelefono")
    val numeroTelefono: String? = null,

    @Json(name = "iban")
    val iban: String? = null,

    @Json(name = "dataInizio")
    val dataInizio: OffsetDateTime? = null,

    @Json(name = "importoDa")
    val importoDa: Double? = null,

    @Json(name = "importoA")
    val importoA: Double? = null,

    @Json(name = "statoPagamento")
    val statoPagamento: String? = null,

    @Json(name = "tipoPagamento")
    val tipoPagamento: String? = null
)
