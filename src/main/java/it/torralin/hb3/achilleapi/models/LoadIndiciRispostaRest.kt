/*
 * Wraps an optional QuotazioniRest under the JSON name quotazioni.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoadIndiciRispostaRest(
    @Json(name = "quotazioni") val quotazioni: QuotazioniRest? = null,
)
