package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Dto con il saldo totale e i dettagli delle assicurazioni multibanca
 *
 * @param dataSaldo data di riferimento per la valorizzazione del saldo
 */
@JsonClass(generateAdapter = true)
data class AssicurazioniMultibancaRest(
    @Json(name = "saldoTotale") val saldoTotale: Double? = null,
    @Json(name = "dettagli") val dettagli: List<DettagliElementoRest>? = null,
    @Json(name = "dataSaldo") val dataSaldo: OffsetDateTime? = null
)
