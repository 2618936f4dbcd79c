/*
 * Holds one grouping of a rapporto read from JSON: four nullable strings, two nullable totals and
 * a list of Titolo. Each one defaults to null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RapportoRaggruppamento(@Json(name = "intestazione") val intestazione: String? = null,@Json(name = "codice") val codice: String? = null,@Json(name = "codiceRapporto") val codiceRapporto: String? = null,@Json(name = "progressivoRapporto") val progressivoRapporto: String? = null,@Json(name = "totaleMinusPlus") val totaleMinusPlus: Double? = null,@Json(name = "totaleControvalore") val totaleControvalore: Double? = null,@Json(name = "titoli") val titoli: List<Titolo>? = null)
