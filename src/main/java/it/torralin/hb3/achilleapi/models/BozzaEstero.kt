/*
 * Has the same shape as Bozza without divisa. It holds a required dataUltimaModifica and an
 * optional importo and intestazione.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class BozzaEstero(
    @Json(name = "dataUltimaModifica") val dataUltimaModifica: OffsetDateTime,
    @Json(name = "importo") val importo: Double? = null,
    @Json(name = "intestazione") val intestazione: String? = null,
)
