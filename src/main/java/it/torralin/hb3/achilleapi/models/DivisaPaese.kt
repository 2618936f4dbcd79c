package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param codiceDivisa Codice divisa
 * @param nomeDivisa Nome divisa
 */

@JsonClass(generateAdapter = true)
data class DivisaPaese (
    @Json(name = "codiceDivisa")
    val codiceDivisa: kotlin.String? = null,
    @Json(name = "nomeDivisa")
    val nomeDivisa: kotlin.String? = null
)
