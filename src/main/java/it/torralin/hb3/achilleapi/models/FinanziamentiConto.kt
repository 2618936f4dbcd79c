/*
 * Describes a financing account with its holder, IBAN, currency and four balances, each mapped to
 * a same-named JSON key. Every property is nullable and defaults to null, so any of them may be
 * missing from a payload.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinanziamentiConto(
        @Json(name = "intestatario")
        val intestatario: String? = null,
        @Json(name = "iban")
        val iban: String? = null,
        @Json(name = "divisa")
        val divisa: String? = null,
        @Json(name = "saldoContabile")
        val saldoContabile: Double? = null,
        @Json(name = "saldoDisponibile")
        val saldoDisponibile: Double? = null,
        @Json(name = "saldoCapitaleResiduo")
        val saldoCapitaleResiduo: Double? = null,
        @Json(name = "saldoImportoStipulato")
        val saldoImportoStipulato: Double? = null,
)
