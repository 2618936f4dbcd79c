/*
 * Holds eight properties bound to same-named JSON keys. The first six are non-nullable and have no
 * defaults, so constructing one requires all of them, while codiceFiscale and numeroOperazione
 * default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class AvvisoRestModel(
    @Json(name = "dataScadenza")
    val dataScadenza: OffsetDateTime,

    @Json(name = "numeroAvviso")
    val numeroAvviso: Int,

    @Json(name = "numeroRicevuta")
    val numeroRicevuta: String,

    @Json(name = "creditore")
    val creditore: String,

    @Json(name = "motivazionePagamento")
    val motivazionePagamento: String,

    @Json(name = "importo")
    val importo: Double,

    @Json(name = "codiceFiscale")
    val codiceFiscale: String? = null,

    @Json(name = "numeroOperazione")
    val numeroOperazione: Long? = null,

)
