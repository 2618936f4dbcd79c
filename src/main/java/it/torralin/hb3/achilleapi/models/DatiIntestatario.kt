package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and defaults to null. ndg and each element of dordedex are Long, so
 * values beyond Int range fit.
 */
@JsonClass(generateAdapter = true)
data class DatiIntestatario(
  @Json(name = "ndg")
  val ndg: Long? = null,
  @Json(name = "nominativo")
  val nominativo: String? = null,
  @Json(name = "ruolo")
  val ruolo: String? = null,
  @Json(name = "rapportoCointestato")
  val rapportoCointestato: Boolean? = null,
  @Json(name = "rapportoDelega")
  val rapportoDelega: Boolean? = null,
  @Json(name = "dordedex")
  val dordedex: List<Long>? = null,
)
