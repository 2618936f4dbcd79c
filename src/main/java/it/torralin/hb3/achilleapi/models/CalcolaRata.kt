/*
 * Carries three optional values, codiceRapporto, importo and durataPrestito, each null when its
 * JSON key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalcolaRata(
        @Json(name = "codiceRapporto") val codiceRapporto: Long? = null,
        @Json(name = "importo") val importo: Double? = null,
        @Json(name = "durataPrestito") val durataPrestito: Int? = null
)
