package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

import java.time.OffsetDateTime

/**
 * Every property defaults to null, so any key may be missing from the JSON.
 */
@s(generateAdapter = true)
data class FondiTOLRest(
  @q(name = "elencoFondi") val elencoFondi: List<FondiTOLElementoRest>? = null,
  @q(name = "controvaloretotale") val controvaloretotale: Double? = null,
  @q(name = "dataSaldo") val dataSaldo: OffsetDateTime? = null,
  @q(name = "mostraAvviso") val mostraAvviso: Boolean? = null,
  @q(name = "listasocieta") val listasocieta: List<SocietaGestione>? = null
)
