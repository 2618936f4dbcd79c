/*
 * Carries an optional amount, text heading and offset timestamp, each defaulting to null and
 * mapped to a JSON key of the same name for Moshi.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Inviato (
    @Json(name = "importo")
    val importo: Double? = null,
    @Json(name = "intestazione")
    val intestazione: String? = null,
    @Json(name = "dataDisposizione")
    val dataDisposizione: OffsetDateTime? = null
)
