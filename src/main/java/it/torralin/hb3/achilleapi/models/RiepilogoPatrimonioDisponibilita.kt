/*
 * Gives gross and net availability totals. Each total has its own breakdown list of
 * PosizioneDisponibilita and a nullable flag for whether that list is visible.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The totals are Double, so they carry binary floating-point rounding.
 */
@JsonClass(generateAdapter = true)
data class RiepilogoPatrimonioDisponibilita(
	@Json(name = "disponibilitaLordo") val disponibilitaLordo: Double? = null,
	@Json(name = "disponibilitaNetto") val disponibilitaNetto: Double? = null,
	@Json(name = "disponibilitaNettoList") val disponibilitaNettoList: List<PosizioneDisponibilita>? = null,
	@Json(name = "disponibilitaNettoListVisibile") val disponibilitaNettoListVisibile: Boolean? = null,
	@Json(name = "disponibilitaLordoList") val disponibilitaLordoList: List<PosizioneDisponibilita>? = null,
	@Json(name = "disponibilitaLordoListVisibile") val disponibilitaLordoListVisibile: Boolean? = null,
)
