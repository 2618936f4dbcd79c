/*
 * Holds a Moshi-mapped record with a required, non-null dataUltimaModifica. The optional importo,
 * intestazione and divisa default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class Bozza(
  @Json(name = "dataUltimaModifica")
  val dataUltimaModifica: OffsetDateTime,

  @Json(name = "importo")
  val importo: Double? = null,

  @Json(name = "intestazione")
  val intestazione: String? = null,

  @Json(name = "divisa")
  val divisa: String? = null,
)
