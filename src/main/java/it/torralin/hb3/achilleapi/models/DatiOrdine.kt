/*
 * Six required order values, four strings and two OffsetDateTime timestamps, with no defaults, so
 * every construction must supply all six.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DatiOrdine(
		@Json(name = "segno") val segno: String,

		@Json(name = "mercato") val mercato: String,

		@Json(name = "fase") val fase: String,

		@Json(name = "stato") val stato: String,

		@Json(name = "dataOraOrdine") val dataOraOrdine: OffsetDateTime,

		@Json(name = "dataScadenza") val dataScadenza: OffsetDateTime
)
