/*
 * Holds one profile record read from JSON through Moshi, with one property per JSON key and
 * nothing else. Every property is nullable and defaults to null, so a payload may omit any key or
 * send null without failing. The nested codiceTitoli and codiceDossierPadre values are parsed by
 * the CodiceTitoli type's own adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfiloRapporto(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "predefinito") val predefinito: Boolean? = null,
    @Json(name = "alias") val alias: String? = null,
    @Json(name = "intestazione") val intestazione: String? = null,
    @Json(name = "coloreCardLight") val coloreCardLight: String? = null,
    @Json(name = "coloreCardDark") val coloreCardDark: String? = null,
    @Json(name = "servizio") val servizio: Int? = null,
    @Json(name = "filiale") val filiale: Int? = null,
    @Json(name = "numeroConto") val numeroConto: Long? = null,
    @Json(name = "iban") val iban: String? = null,
    @Json(name = "cab") val cab: String? = null,
    @Json(name = "codiceFiscale") val codiceFiscale: String? = null,
    @Json(name = "bic") val bic: String? = null,
    @Json(name = "isEstero") val isEstero: Boolean? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "divise") val divise: List<String>? = null,
    @Json(name = "categoria") val categoria: String? = null,
    @Json(name = "stato") val stato: String? = null,
    @Json(name = "cointestatari") val cointestatari: List<String>? = null,
    @Json(name = "codiceTitoli") val codiceTitoli: CodiceTitoli? = null,
    @Json(name = "pan") val pan: String? = null,
    @Json(name = "codiceRapportoFormattatoPerTipo") val codiceRapportoFormattatoPerTipo: String? = null,
    @Json(name = "tipoLegame") val tipoLegame: String? = null,
    @Json(name = "tipoCollegamento") val tipoCollegamento: String? = null,
    @Json(name = "isEstinto") val isEstinto: Boolean? = null,
    @Json(name = "codiceRapportoFormatoBanca") val codiceRapportoFormatoBanca: String? = null,
    @Json(name = "rapportoDelega") val rapportoDelega: Boolean? = null,
    @Json(name = "rapportoCointestato") val rapportoCointestato: Boolean? = null,
    @Json(name = "codiceRapportoDossierPadre") val codiceRapportoDossierPadre: String? = null,
    @Json(name = "codiceDossierPadre") val codiceDossierPadre: CodiceTitoli? = null,
    @Json(name = "tipologia") val tipologia: String? = null,
    @Json(name = "dispositivo") val dispositivo: Boolean? = null,
    @Json(name = "estero") val estero: Boolean? = null
)
