/*
 * Moshi-mapped value with two optional string fields, both null unless their JSON keys supply
 * them.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiRapporto(
    @Json(name = "intestazione") val intestazione: String? = null,
    @Json(name = "codiceRapportoFormattatoPerTipo") val codiceRapportoFormattatoPerTipo: String? = null,
)
