/*
 * Only rapporto is required, with no default; saldo and statoRapporto are nullable and default to
 * null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RapportoEstesoProfilo(
   @Json(name = "rapporto")
   val rapporto: ProfiloRapporto,
   @Json(name = "saldo")
   val saldo: Saldo? = null,
   @Json(name = "statoRapporto")
   val statoRapporto: Int? = null
)
