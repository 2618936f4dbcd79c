/*
 * Holds a record of dates, an amount, bank codes, a cheque type and operation numbers as an
 * immutable data class, with every property nullable and defaulting to null. Each property is
 * bound to its JSON key by @Json, and AssegnoVersatoJsonAdapter reads and writes it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class AssegnoVersato(
  @Json(name = "dataVersamento") val dataVersamento: OffsetDateTime? = null,
  @Json(name = "importo") val importo: Double? = null,
  @Json(name = "abi") val abi: String? = null,
  @Json(name = "cab") val cab: Int? = null,
  @Json(name = "numeroAssegno") val numeroAssegno: Long? = null,
  @Json(name = "dataEmissione") val dataEmissione: OffsetDateTime? = null,
  @Json(name = "causaleVersamento") val causaleVersamento: String? = null,
  @Json(name = "dataValuta") val dataValuta: OffsetDateTime? = null,
  @Json(name = "dataDisponibilita") val dataDisponibilita: OffsetDateTime? = null,
  @Json(name = "tipoAssegno") val tipoAssegno: String? = null,
  @Json(name = "filialeVersamento") val filialeVersamento: Int? = null,
  @Json(name = "cassaVersamento") val cassaVersamento: String? = null,
  @Json(name = "numeroOperazione") val numeroOperazione: Long? = null
)
