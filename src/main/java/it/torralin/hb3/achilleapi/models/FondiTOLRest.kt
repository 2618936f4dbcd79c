/*
 * Models the fund list response. Every property is optional with a null default, and each @Json
 * name gives the exact JSON key, including the lowercase controvaloretotale and listasocieta.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class FondiTOLRest(
  @Json(name = "elencoFondi") val elencoFondi: List<FondiTOLElementoRest>? = null,
  @Json(name = "controvaloretotale") val controvaloretotale: Double? = null,
  @Json(name = "dataSaldo") val dataSaldo: OffsetDateTime? = null,
  @Json(name = "mostraAvviso") val mostraAvviso: Boolean? = null,
  @Json(name = "listasocieta") val listasocieta: List<SocietaGestione>? = null
)
