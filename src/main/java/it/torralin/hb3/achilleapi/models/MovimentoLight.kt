/*
 * Holds four nullable properties (two dates, a description string and a total), each defaulting to
 * null and mapped to a JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class MovimentoLight(
    @Json(name = "dataContabile")
    val dataContabile: OffsetDateTime? = null,
    @Json(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,
    @Json(name = "descrizione")
    val descrizione: String? = null,
    @Json(name = "totale")
    val totale: Double? = null
)
