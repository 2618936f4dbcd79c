package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id Necessario.
 * @param stato Necessario.
 * @param codiceRapporto Necessario.
 */
@JsonClass(generateAdapter = true)
data class AggiornaDispositivaInput (
    @Json(name = "id") val id: kotlin.String,
    @Json(name = "stato") val stato: kotlin.Int,
    @Json(name = "codiceRapporto") val codiceRapporto: kotlin.Long,
    @Json(name = "qrCode") val qrCode: kotlin.String? = null
)
