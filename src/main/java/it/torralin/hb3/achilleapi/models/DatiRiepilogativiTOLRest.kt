/*
 * Holds a total balance, its date, a total yield and a list of DettagliElementoRest under Italian
 * JSON keys, all nullable and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DatiRiepilogativiTOLRest(
    @Json(name = "saldoTotale") val totalBalance: Double? = null,
    @Json(name = "dettagli") val details: List<DettagliElementoRest>? = null,
    @Json(name = "rendimentoTotale") val totalYield: Double? = null,
    @Json(name = "dataSaldo") val balanceDate: OffsetDateTime? = null
)
