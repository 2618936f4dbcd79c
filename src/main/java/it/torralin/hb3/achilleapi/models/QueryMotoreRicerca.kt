package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Modello delle query utilizzate da Evmera per effettuare le ricerche.
 */
@JsonClass(generateAdapter = true)
data class QueryMotoreRicerca(
    /**
     * Query da interrogare.
     */
    @Json(name = "ricerca") val ricerca: String
)
