/*
 * Holds the 22 string fields of a StampaMovimento JSON object, each nullable and defaulting to
 * null, so any subset of keys can be decoded. Values such as importoMovimento and dataValuta are
 * kept as text with no parsing or validation.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StampaMovimento(
    @Json(name = "anagraficaOrdinante") val anagraficaOrdinante: String? = null,
    @Json(name = "anagraficaBeneficiario") val anagraficaBeneficiario: String? = null,
    @Json(name = "codiceBicBeneficiario") val codiceBicBeneficiario: String? = null,
    @Json(name = "commissioni") val commissioni: String? = null,
    @Json(name = "croOperazione") val croOperazione: String? = null,
    @Json(name = "dataValrenex") val dataValrenex: String? = null,
    @Json(name = "dataInserimento") val dataInserimento: String? = null,
    @Json(name = "dataRegolamento") val dataRegolamento: String? = null,
    @Json(name = "dataValuta") val dataValuta: String? = null,
    @Json(name = "dataValutaBanca") val dataValutaBanca: String? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "funzioneMovimento") val funzioneMovimento: String? = null,
    @Json(name = "ibanBeneficiario") val ibanBeneficiario: String? = null,
    @Json(name = "importoMovimento") val importoMovimento: String? = null,
    @Json(name = "intestazione") val intestazione: String? = null,
    @Json(name = "motivazioneBonifico") val motivazioneBonifico: String? = null,
    @Json(name = "motivazioneMovimento") val motivazioneMovimento: String? = null,
    @Json(name = "rapporto") val rapporto: String? = null,
    @Json(name = "statoMovimento") val statoMovimento: String? = null,
    @Json(name = "tipoMovimento") val tipoMovimento: String? = null,
    @Json(name = "tipoReport") val tipoReport: String? = null,
    @Json(name = "descrizione") val descrizione: String? = null
)
