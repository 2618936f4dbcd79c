/*
 * Holds an optional String and an optional Double, both null when their JSON keys are absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LineaDiCredito(
    @Json(name = "descrizione") val descrizione: String? = null,
    @Json(name = "importo") val importo: Double? = null
)
