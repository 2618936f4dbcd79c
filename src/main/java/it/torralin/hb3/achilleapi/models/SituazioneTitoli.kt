/*
 * Holds the decoded form of a JSON object with two Double totals and a list of SaldiTitolo
 * entries, all nullable and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SituazioneTitoli(
    @param:Json(name = "controvaloreTotaleEuro") val controvaloreTotaleEuro: Double? = null,
    @param:Json(name = "controvaloreGaranziaTotale") val controvaloreGaranziaTotale: Double? = null,
    @param:Json(name = "saldiTitoli") val saldiTitoli: List<SaldiTitolo>? = null
)
