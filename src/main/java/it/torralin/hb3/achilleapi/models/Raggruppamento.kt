/*
 * Moshi model with a nome, two Double totals and a dordedex list; every property is nullable and
 * defaults to null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Raggruppamento(@Json(name = "nome") val nome: String? = null,
        @Json(name = "totaleMinusPlus") val totaleMinusPlus: Double? = null,
        @Json(name = "totaleControvalore") val totaleControvalore: Double? = null,
        @Json(name = "dordedex") val dordedex: List<RapportoRaggruppamento>? = null)
