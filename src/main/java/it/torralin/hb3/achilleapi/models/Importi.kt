/*
 * Carries four optional Double values mapped to JSON keys of the same names; each defaults to null
 * when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Importi (
    @Json(name = "totaleVersato") val totaleVersato: Double? = null,
    @Json(name = "totaleRiscatti") val totaleRiscatti: Double? = null,
    @Json(name = "rata") val rata: Double? = null,
    @Json(name = "rataValutato") val rataValutato: Double? = null
)
