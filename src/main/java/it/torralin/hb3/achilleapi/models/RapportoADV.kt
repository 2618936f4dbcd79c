/*
 * Moshi model with a Long codiceRapporto, the strings codiceRapportoFormattatoPerTipo and iban, a
 * Boolean abilitato and an Int giorniResidui. Every field is optional and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RapportoADV(
  @Json(name = "codiceRapporto")
  val codiceRapporto: Long? = null,
  @Json(name = "codiceRapportoFormattatoPerTipo")
  val codiceRapportoFormattatoPerTipo: String? = null,
  @Json(name = "iban")
  val iban: String? = null,
  @Json(name = "abilitato")
  val abilitato: Boolean? = null,
  @Json(name = "giorniResidui")
  val giorniResidui: Int? = null,
)
