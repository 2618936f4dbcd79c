/*
 * Holds the six optional fields titolo, testo, tipo, nonTrovato, lingua and dataInserimento, each
 * mapped to a JSON key of the same name. dataInserimento is an OffsetDateTime, and every field
 * defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlossarioWcm (
  @Json(name = "titolo")
  val titolo: String? = null,

  @Json(name = "testo")
  val testo: String? = null,

  @Json(name = "tipo")
  val tipo: String? = null,

  @Json(name = "nonTrovato")
  val nonTrovato: Boolean? = null,

  @Json(name = "lingua")
  val lingua: String? = null,

  @Json(name = "dataInserimento")
  val dataInserimento: java.time.OffsetDateTime? = null
)
