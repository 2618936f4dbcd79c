/*
 * Carries a wealth summary split into five areas: disponibilita, liquidita, investimenti,
 * assicurazioni and finanziamenti. Each area has its own content field plus a paired Errore and
 * Visibile flag. All fields are nullable, so a missing key leaves null rather than false.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The disponibilita area is a single nested object, while the other four areas are lists. The
 * annotation has Moshi generate this class's adapter.
 */
@JsonClass(generateAdapter = true)
data class RiepilogoPatrimonio(
	@Json(name = "posizioneDisponibilita") val posizioneDisponibilita: RiepilogoPatrimonioDisponibilita? = null,
	@Json(name = "posizioneLiquiditaList") val posizioneLiquiditaList: List<PosizioneLiquidita>? = null,
	@Json(name = "posizioneInvestimentiList") val posizioneInvestimentiList: List<PosizioneInvestimenti>? = null,
	@Json(name = "posizioneAssicurazioniList") val posizioneAssicurazioniList: List<PosizioneAssicurazioni>? = null,
	@Json(name = "posizioneFinanziamentiList") val posizioneFinanziamentiList: List<PosizioneFinanziamenti>? = null,
	@Json(name = "posizioneDisponibilitaErrore") val posizioneDisponibilitaErrore: Boolean? = null,
	@Json(name = "posizioneLiquiditaErrore") val posizioneLiquiditaErrore: Boolean? = null,
	@Json(name = "posizioneInvestimentiErrore") val posizioneInvestimentiErrore: Boolean? = null,
	@Json(name = "posizioneAssicurazioniErrore") val posizioneAssicurazioniErrore: Boolean? = null,
	@Json(name = "posizioneFinanziamentiErrore") val posizioneFinanziamentiErrore: Boolean? = null,
	@Json(name = "posizioneDisponibilitaVisibile") val posizioneDisponibilitaVisibile: Boolean? = null,
	@Json(name = "posizioneLiquiditaVisibile") val posizioneLiquiditaVisibile: Boolean? = null,
	@Json(name = "posizioneInvestimentiVisibile") val posizioneInvestimentiVisibile: Boolean? = null,
	@Json(name = "posizioneAssicurazioniVisibile") val posizioneAssicurazioniVisibile: Boolean? = null,
	@Json(name = "posizioneFinanziamentiVisibile") val posizioneFinanziamentiVisibile: Boolean? = null,
)
