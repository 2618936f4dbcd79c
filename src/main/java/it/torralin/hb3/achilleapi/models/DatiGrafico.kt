/*
 * Pairs an optional timestamp with an optional amount, keyed data and importo in JSON, both
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DatiGrafico(
    @Json(name = "data")
    val data: OffsetDateTime? = null,
    @Json(name = "importo")
    val importo: Double? = null
)
