/*
 * Five optional timestamps, null by default, under the JSON keys named in their annotations; Moshi
 * needs a registered OffsetDateTime adapter to handle them.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Dates(
    @Json(name = "emissione") val emissione: OffsetDateTime? = null,
    @Json(name = "decorrenza") val decorrenza: OffsetDateTime? = null,
    @Json(name = "scadenza") val scadenza: OffsetDateTime? = null,
    @Json(name = "aggiornamento") val aggiornamento: OffsetDateTime? = null,
    @Json(name = "valrenex") val valrenex: OffsetDateTime? = null,
)
