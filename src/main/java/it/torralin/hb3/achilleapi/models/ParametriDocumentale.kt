/*
 * Holds a set of configuration values that Moshi reads from JSON: on/off flags, lists of strings,
 * record limits, date strings and a nested list of SaldoRapporto objects. The class has no logic
 * of its own, so callers read its properties after Moshi builds it, and any of them may be null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriDocumentale(
    @Json(name = "flagAbilitazioneComunicazioni") val flagAbilitazioneComunicazioni: Boolean? = null,
    @Json(name = "flagAbilitazioneDocumenti") val flagAbilitazioneDocumenti: Boolean? = null,
    @Json(name = "tabVisibili") val tabVisibili: List<String>? = null,
    @Json(name = "tabAltro") val tabAltro: List<String>? = null,
    @Json(name = "comunicazioniInfoTipoEstrazioni") val comunicazioniInfoTipoEstrazioni: List<String>? = null,
    @Json(name = "comunicazioniInfoLegamiCollDordedex") val comunicazioniInfoLegamiCollDordedex: List<String>? = null,
    @Json(name = "comunicazioniInfoNumeroultimecomunicazioni") val comunicazioniInfoNumeroultimecomunicazioni: Int? = null,
    @Json(name = "comunicazioniInfoPeriodoEstrazione") val comunicazioniInfoPeriodoEstrazione: String? = null,
    @Json(name = "comunicazioniInfoDataIniziale") val comunicazioniInfoDataIniziale: String? = null,
    @Json(name = "comunicazioniInfoDataFinale") val comunicazioniInfoDataFinale: String? = null,
    @Json(name = "dordedexCartaContoDaEscludere") val dordedexCartaContoDaEscludere: List<SaldoRapporto>? = null,
    @Json(name = "comunicazioniInfoNumeroMaxRecord") val comunicazioniInfoNumeroMaxRecord: Int? = null,
    @Json(name = "firmaBioDataIniziale") val firmaBioDataIniziale: String? = null,
    @Json(name = "firmaBioDataFinale") val firmaBioDataFinale: String? = null,
    @Json(name = "firmaBioLegamiCollDordedex") val firmaBioLegamiCollDordedex: List<String>? = null,
    @Json(name = "firmaBioTipoEstrazioni") val firmaBioTipoEstrazioni: List<String>? = null,
    @Json(name = "firmaBioNumeroMaxRecord") val firmaBioNumeroMaxRecord: Int? = null,
    @Json(name = "comunicazioniInfoShowCount") val comunicazioniInfoShowCount: Boolean? = null,
    @Json(name = "abilitaSegnaTuttiComeLetti") val abilitaSegnaTuttiComeLetti: Boolean? = null,
    @Json(name = "COMUNICAZIONIINFO_NASCONDI_CATEGORIA") val COMUNICAZIONIINFO_NASCONDI_CATEGORIA: Boolean? = null,
    @Json(name = "FIRMABIO_CONTABILI_NASCONDI_CATEGORIA") val FIRMABIO_CONTABILI_NASCONDI_CATEGORIA: Boolean? = null,
    @Json(name = "FIRMABIO_FEA_NASCONDI_CATEGORIA") val FIRMABIO_FEA_NASCONDI_CATEGORIA: Boolean? = null,
    @Json(name = "FIRMABIO_DGT_NASCONDI_CATEGORIA") val FIRMABIO_DGT_NASCONDI_CATEGORIA: Boolean? = null,
    @Json(name = "FIRMABIO_ALTRO_NASCONDI_CATEGORIA") val FIRMABIO_ALTRO_NASCONDI_CATEGORIA: Boolean? = null
)
