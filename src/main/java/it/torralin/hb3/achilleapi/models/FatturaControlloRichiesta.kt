/*
 * Describes the request body for an invoice check as a Moshi codegen data class, whose generated
 * adapter maps each property to a JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * The six properties without defaults must be present and non-null when read; the eleven others
 * fall back to null when their key is absent. Unlike FatturaBozzaRichiesta, codiceFiscale is
 * required here and the date key is dataScadenza with no spaces.
 */
@JsonClass(generateAdapter = true)
data class FatturaControlloRichiesta(
    @Json(name = "codiceBiller") val codiceBiller: String,
    @Json(name = "contoValrenex") val contoValrenex: Long,
    @Json(name = "descrizioneBiller") val descrizioneBiller: String,
    @Json(name = "numeroFattura") val numeroFattura: String,
    @Json(name = "importo") val importo: Double,
    @Json(name = "codiceFiscale") val codiceFiscale: String,
    @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,
    @Json(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null,
    @Json(name = "condivisione") val condivisione: List<Condivisione>? = null,
    @Json(name = "facilitatore") val facilitatore: String? = null,
    @Json(name = "idOneClickCollegata") val idOneClickCollegata: Long? = null,
    @Json(name = "idContattoBeneficiario") val idContattoBeneficiario: Long? = null,
    @Json(name = "aggiungiRubrica") val aggiungiRubrica: Boolean? = null,
    @Json(name = "aggiungi1click") val aggiungi1click: Boolean? = null,
    @Json(name = "alias1Click") val alias1Click: String? = null,
    @Json(name = "aggiungiWhitelist") val aggiungiWhitelist: Boolean? = null,
    @Json(name = "nomeBeneficiario") val nomeBeneficiario: String? = null
)
