/*
 * Carries thirteen nullable properties mapped to JSON keys of the same names: three Strings, four
 * Double amounts each preceded by a Boolean whose key adds Visibile, and a FinanziamentiConto list
 * followed by its own Boolean.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so the generated adapter can pass a mask that tells the
 * synthetic constructor to use the default for each key missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class PosizioneFinanziamenti(
    @Json(name = "tipologia") val tipologia: String? = null,
    @Json(name = "tipologiaDesc") val tipologiaDesc: String? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "saldoContabileVisibile") val saldoContabileVisibile: Boolean? = null,
    @Json(name = "saldoContabile") val saldoContabile: Double? = null,
    @Json(name = "saldoDisponibileVisibile") val saldoDisponibileVisibile: Boolean? = null,
    @Json(name = "saldoDisponibile") val saldoDisponibile: Double? = null,
    @Json(name = "saldoCapitaleResiduoVisibile") val saldoCapitaleResiduoVisibile: Boolean? = null,
    @Json(name = "saldoCapitaleResiduo") val saldoCapitaleResiduo: Double? = null,
    @Json(name = "saldoImportoStipulatoVisibile") val saldoImportoStipulatoVisibile: Boolean? = null,
    @Json(name = "saldoImportoStipulato") val saldoImportoStipulato: Double? = null,
    @Json(name = "finanziamentiContoList") val finanziamentiContoList: List<FinanziamentiConto>? = null,
    @Json(name = "finanziamentiContoListVisibile") val finanziamentiContoListVisibile: Boolean? = null
)
