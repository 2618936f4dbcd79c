/*
 * Holds three nullable properties defaulting to null, so a JSON object lacking any of them still
 * deserializes through RataOCSJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class RataOCS(
    @Json(name = "numeroRata") val numeroRata: Int? = null,
    @Json(name = "importo") val importo: Double? = null,
    @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null
)
