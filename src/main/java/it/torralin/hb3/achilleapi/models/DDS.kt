/*
 * Holds a DDS record of text codes, two timestamps, an Int filiale and a Long codiceRapporto. All
 * default to null, so DDSJsonAdapter leaves absent keys null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DDS(
	@Json(name = "id")
	val id: String? = null,
	@Json(name = "codiceDoc")
	val codiceDoc: String? = null,
	@Json(name = "descrizione")
	val descrizione: String? = null,
	@Json(name = "dataProduzione")
	val dataProduzione: OffsetDateTime? = null,
	@Json(name = "dataRiferimento")
	val dataRiferimento: OffsetDateTime? = null,
	@Json(name = "filiale")
	val filiale: Int? = null,
	@Json(name = "codiceRapporto")
	val codiceRapporto: Long? = null
)
