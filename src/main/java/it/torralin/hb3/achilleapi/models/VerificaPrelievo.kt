/*
 * Carries a JSON response object of ten optional fields, read and written through Moshi under the
 * key named in each Json annotation.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Every parameter defaults to null, so with the adapter below a missing key and an explicit JSON
 * null produce the same object.
 */
@JsonClass(generateAdapter = true)
data class VerificaPrelievo(
  @Json(name = "returnCode")
  val returnCode: String? = null,
  @Json(name = "descrizione")
  val descrizione: String? = null,
  @Json(name = "codiceContrattoSelfService")
  val codiceContrattoSelfService: String? = null,
  @Json(name = "tipoScontrino")
  val tipoScontrino: Int? = null,
  @Json(name = "importoRichiesto")
  val importoRichiesto: Double? = null,
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "stato")
  val stato: Int? = null,
  @Json(name = "letturaNotifica")
  val letturaNotifica: String? = null,
  @Json(name = "rapporto")
  val rapporto: RapportoPrelievoCardless? = null,
  @Json(name = "dataScadenza")
  val dataScadenza: OffsetDateTime? = null,
)
