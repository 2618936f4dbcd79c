package it.torralin.hb3.achilleapi.models

import ca.p.a.Json
import ca.p.a.JsonClass

/**
 * All fields are optional. giorniResidui stays null when absent, not zero.
 */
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
