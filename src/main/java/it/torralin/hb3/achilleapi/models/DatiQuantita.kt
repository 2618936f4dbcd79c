package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Quantità dell&#x27;ordine
 * @param ordinata Quantità ordinata
 * @param trattata Quantità trattata
 * @param eseguita Quantità eseguita
 */

@JsonClass(generateAdapter = true)
public data class DatiQuantita(
    @Json(name = "ordinata")
    val ordinata: kotlin.Double? = null,
    @Json(name = "trattata")
    val trattata: kotlin.Double? = null,
    @Json(name = "eseguita")
    val eseguita: kotlin.Double? = null
)
