/*
 * Moshi model holding optional Int servizio and filiale values and a Long conto, each defaulting
 * to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Rapporto(
  @Json(name = "servizio")
  val servizio: Int? = null,
  @Json(name = "filiale")
  val filiale: Int? = null,
  @Json(name = "conto")
  val conto: Long? = null,
)
