/*
 * Moshi model holding a dataInterrogazione timestamp, saldo and limite amounts, a dataScadenza
 * date and two strings. All of them are nullable with null defaults, so absent keys are tolerated,
 * and the annotation requests a generated adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class SaldoDettagliato(
    @Json(name = "dataInterrogazione") val dataInterrogazione: OffsetDateTime? = null,
    @Json(name = "saldo") val saldo: Double? = null,
    @Json(name = "limite") val limite: Double? = null,
    @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,
    @Json(name = "intestazione") val intestazione: String? = null,
    @Json(name = "tipoCarta") val tipoCarta: String? = null,
)
