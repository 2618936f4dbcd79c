/*
 * Holds one contribution instalment with its number, type code, description, due date as an
 * OffsetDateTime, and amount. Every field is nullable and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class RataContributo(
        @Json(name = "numeroRata") val numeroRata: Int? = null,
        @Json(name = "tipo") val tipo: String? = null,
        @Json(name = "descrizioneTipo") val descrizioneTipo: String? = null,
        @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,
        @Json(name = "importo") val importo: Double? = null
)
