/*
 * Holds one communication for Moshi: id, reference timestamp, description, read flag,
 * numeroRapporto and codiceCategoria. All of them are nullable and default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Comunicazione(
    @Json(name = "id") val id: String? = null,
    @Json(name = "dataRiferimento") val dataRiferimento: OffsetDateTime? = null,
    @Json(name = "descrizione") val descrizione: String? = null,
    @Json(name = "letto") val letto: Boolean? = null,
    @Json(name = "numeroRapporto") val numeroRapporto: String? = null,
    @Json(name = "codiceCategoria") val codiceCategoria: String? = null
)
