/*
 * Holds one record of six nullable JSON fields (two timestamps, two strings and two numbers), each
 * defaulting to null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter set, Moshi looks for the companion MovimentoCarteRicaricabileJsonAdapter
 * class.
 */
@JsonClass(generateAdapter = true)
data class MovimentoCarteRicaricabile(
    @Json(name = "dataOperazione")
    val dataOperazione: OffsetDateTime? = null,

    @Json(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,

    @Json(name = "descrizione")
    val descrizione: String? = null,

    @Json(name = "importo")
    val importo: Double? = null,

    @Json(name = "controvaloreEuro")
    val controvaloreEuro: Double? = null,

    @Json(name = "valuta")
    val valuta: String? = null,
)
