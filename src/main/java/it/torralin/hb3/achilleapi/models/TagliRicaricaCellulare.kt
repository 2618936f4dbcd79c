/*
 * Holds an rrn string, an annoRrn integer, a dataOraRisposta timestamp and a list of
 * TaglioRicaricaCellulare entries, each nullable and null by default, for Moshi to map by JSON
 * name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class TagliRicaricaCellulare(
    @Json(name = "rrn") val rrn: String? = null,
    @Json(name = "tagliRicarica") val tagliRicarica: List<TaglioRicaricaCellulare>? = null,
    @Json(name = "annoRrn") val annoRrn: Int? = null,
    @Json(name = "dataOraRisposta") val dataOraRisposta: OffsetDateTime? = null
)
