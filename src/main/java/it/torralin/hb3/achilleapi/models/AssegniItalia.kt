package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so either key may be absent.
 */
@JsonClass(generateAdapter = true)
data class AssegniItalia(
    @Json(name = "datiGenerali")
    val datiGenerali: DatiGeneraliAssegni? = null,
    @Json(name = "carnet")
    val carnet: List<Carnet?>? = null
)
