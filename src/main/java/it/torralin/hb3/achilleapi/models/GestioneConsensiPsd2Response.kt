package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Risposta alla gestione consenso PSD2
 *
 * @param id Identificativo del consenso PSD2
 */
@JsonClass(generateAdapter = true)
data class GestioneConsensiPsd2Response (

    @Json(name = "id")
    val id: kotlin.String? = null

)
