/*
 * Holds one card top-up record that Moshi converts to and from JSON through a generated adapter,
 * with each property bound to the JSON key named in its @Json annotation. Nested objects such as
 * condivisione, bozza and inviato are converted by their own adapters when present. The nested
 * StatoDisposizione enum gives the set of allowed strings for the statoDisposizione key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Only contoValrenex, pan and importo must be given when constructing; every other property
 * defaults to null, so code reading this model has to handle each of them being absent.
 */
@JsonClass(generateAdapter = true)
data class RicaricaCarte (
    @Json(name = "contoValrenex") val contoValrenex: Long,
    @Json(name = "pan") val pan: String,
    @Json(name = "importo") val importo: Double,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "condivisione") val condivisione: List<Condivisione>? = null,
    @Json(name = "statoDisposizione") val statoDisposizione: StatoDisposizione? = null,
    @Json(name = "dataOraCompilazione") val dataOraCompilazione: OffsetDateTime? = null,
    @Json(name = "dataOraRisposta") val dataOraRisposta: OffsetDateTime? = null,
    @Json(name = "rrn") val rrn: String? = null,
    @Json(name = "annoRrn") val annoRrn: Int? = null,
    @Json(name = "commissioneOperazione") val commissioneOperazione: Double? = null,
    @Json(name = "commissioneServizio") val commissioneServizio: Double? = null,
    @Json(name = "totaleValrenex") val totaleValrenex: Double? = null,
    @Json(name = "importoResiduo") val importoResiduo: Double? = null,
    @Json(name = "divisaResiduo") val divisaResiduo: String? = null,
    @Json(name = "statoCarta") val statoCarta: String? = null,
    @Json(name = "rrnVerifica") val rrnVerifica: String? = null,
    @Json(name = "idRichiesta") val idRichiesta: String? = null,
    @Json(name = "dataOraAutorizzazione") val dataOraAutorizzazione: OffsetDateTime? = null,
    @Json(name = "stato") val stato: String? = null,
    @Json(name = "esito") val esito: String? = null,
    @Json(name = "tipoCarta") val tipoCarta: String? = null,
    @Json(name = "nomeTitolare") val nomeTitolare: String? = null,
    @Json(name = "bozza") val bozza: Bozza? = null,
    @Json(name = "inviato") val inviato: Inviato? = null,
    @Json(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null,
    @Json(name = "idOneClickCollegata") val idOneClickCollegata: Long? = null,
    @Json(name = "aggiungiRubrica") val aggiungiRubrica: Boolean? = null,
    @Json(name = "aggiungi1click") val aggiungi1click: Boolean? = null,
    @Json(name = "alias1Click") val alias1Click: String? = null,
    @Json(name = "aggiungiWhitelist") val aggiungiWhitelist: Boolean? = null
) {
    // Moshi's enum handling reads and writes the @Json name on each constant, so the private value
    // string plays no part in conversion here. A JSON string that matches none of these names
    // makes parsing fail instead of giving null.
    enum class StatoDisposizione(private val value: String) {
        @Json(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
        @Json(name = "IN_CORSO") iNCORSO("IN_CORSO"),
        @Json(name = "INVIATO") iNVIATO("INVIATO"),
        @Json(name = "ESITO_INCERTO") eSITOINCERTO("ESITO_INCERTO"),
        @Json(name = "REVOCATO") rEVOCATO("REVOCATO");
    }
}
