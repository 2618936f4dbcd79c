/*
 * Describes an index: four optional text fields, a starting timestamp with offset, a starting
 * value and the paniere list of SchedaStrumentoItem entries. Each defaults to null when the JSON
 * omits it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
public data class SchedaIndice(
  @Json(name = "mercato") public val mercato: String? = null,
  @Json(name = "codice") public val codice: String? = null,
  @Json(name = "desc") public val desc: String? = null,
  @Json(name = "tipologia") public val tipologia: String? = null,
  @Json(name = "dataIniziale") public val dataIniziale: OffsetDateTime? = null,
  @Json(name = "valoreIniziale") public val valoreIniziale: Double? = null,
  @Json(name = "paniere") public val paniere: List<SchedaStrumentoItem>? = null,
)
