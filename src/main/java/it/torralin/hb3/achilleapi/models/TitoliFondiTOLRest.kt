/*
 * Holds saldoTotale, plusMinusTotale, a dettagli list of DettagliElementoRest and the
 * OffsetDateTime dataSaldo; the Moshi instance needs an OffsetDateTime adapter registered, because
 * Moshi has none built in.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class TitoliFondiTOLRest(
    @Json(name = "saldoTotale")
    val saldoTotale: Double? = null,
    @Json(name = "dettagli")
    val dettagli: List<DettagliElementoRest>? = null,
    @Json(name = "plusMinusTotale")
    val plusMinusTotale: Double? = null,
    @Json(name = "dataSaldo")
    val dataSaldo: OffsetDateTime? = null,
)
