/*
 * Wraps a list of historical price points together with their count and the start and end dates of
 * the period they cover.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DatiStoriciRest(
    @Json(name = "dati") val quotes: List<DatiStoriciQuotazioneRest>? = null,
    @Json(name = "totaleQuotazioni") val totalQuotes: Int? = null,
    @Json(name = "dataIniziale") val startDate: OffsetDateTime? = null,
    @Json(name = "dataFinale") val endDate: OffsetDateTime? = null,
)
