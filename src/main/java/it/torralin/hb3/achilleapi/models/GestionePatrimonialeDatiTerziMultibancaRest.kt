package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Prospetto multibanca
 *
 * @param saldoTotale Somma del saldo degli elementi patrimoniali
 * @param dettagli Dettagli degli elementi patrimoniali
 * @param dataSaldo Data del saldo totale della consultazione multibanca
 */
@JsonClass(generateAdapter = true)
data class GestionePatrimonialeDatiTerziMultibancaRest (

    @Json(name = "saldoTotale")
    val saldoTotale: kotlin.Double? = null,

    @Json(name = "dettagli")
    val dettagli: kotlin.collections.List<DettagliElementoRest>? = null,

    @Json(name = "dataSaldo")
    val dataSaldo: java.time.OffsetDateTime? = null

)
