/*
 * Holds one audit log record. The first six properties must be present and non-null in JSON, while
 * the last three default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter set, Moshi uses AuditingLogEntityRestJsonAdapter for this class instead of
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class AuditingLogEntityRest(
  @Json(name = "codiceApplicazione")
  val codiceApplicazione: String,
  @Json(name = "codiceEvento")
  val codiceEvento: String,
  @Json(name = "durata")
  val durata: Long,
  @Json(name = "esito")
  val esito: String,
  @Json(name = "infoEvento")
  val infoEvento: List<String>,
  @Json(name = "timestampEvento")
  val timestampEvento: OffsetDateTime,
  @Json(name = "descrizioneErrore")
  val descrizioneErrore: String? = null,
  @Json(name = "infoApplicative")
  val infoApplicative: List<String>? = null,
  @Json(name = "informazioniNonStrutturate")
  val informazioniNonStrutturate: String? = null
)
