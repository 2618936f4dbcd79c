/*
 * Holds one JSON object of form data: a list of SaldoRapporto, a free-form parametri map, three
 * label strings, fourteen string-to-string maps and a list of DocumentoPrestiti. Every property is
 * nullable and defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriPrestitiIsiDispo(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,
    @Json(name = "labelNomeProdotto")
    val labelNomeProdotto: String? = null,
    @Json(name = "labelValuta")
    val labelValuta: String? = null,
    @Json(name = "labelDurata")
    val labelDurata: String? = null,
    @Json(name = "selectScopo")
    val selectScopo: Map<String, String>? = null,
    @Json(name = "selectStatoCivile")
    val selectStatoCivile: Map<String, String>? = null,
    @Json(name = "selectRegimePatrimoniale")
    val selectRegimePatrimoniale: Map<String, String>? = null,
    @Json(name = "selectSituazioneAbitativa")
    val selectSituazioneAbitativa: Map<String, String>? = null,
    @Json(name = "selectCategoriaProfessione")
    val selectCategoriaProfessione: Map<String, String>? = null,
    @Json(name = "selectCategoriaInattivi")
    val selectCategoriaInattivi: Map<String, String>? = null,
    @Json(name = "selectCategoriaDipendenti")
    val selectCategoriaDipendenti: Map<String, String>? = null,
    @Json(name = "selectCategoriaMilitari")
    val selectCategoriaMilitari: Map<String, String>? = null,
    @Json(name = "selectCategoriaDocenti")
    val selectCategoriaDocenti: Map<String, String>? = null,
    @Json(name = "selectCategoriaLiberiProfessionisti")
    val selectCategoriaLiberiProfessionisti: Map<String, String>? = null,
    @Json(name = "selectCategoriaAutonomi")
    val selectCategoriaAutonomi: Map<String, String>? = null,
    @Json(name = "selectRapportoDiLavoro")
    val selectRapportoDiLavoro: Map<String, String>? = null,
    @Json(name = "domiciliazioneStipendioPressoBanca")
    val domiciliazioneStipendioPressoBanca: Map<String, String>? = null,
    @Json(name = "selectTipoCartaDiCredito")
    val selectTipoCartaDiCredito: Map<String, String>? = null,
    @Json(name = "allegati")
    val allegati: List<DocumentoPrestiti>? = null
)
