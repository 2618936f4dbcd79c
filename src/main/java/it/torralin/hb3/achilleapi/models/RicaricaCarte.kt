package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * Only contoValrenex, pan and importo must be given when constructing; every other property
 * defaults to null, so code reading this model has to handle each of them being absent.
 */
@s(generateAdapter = true)
data class RicaricaCarte (
    @q(name = "contoValrenex") val contoValrenex: Long,
    @q(name = "pan") val pan: String,
    @q(name = "importo") val importo: Double,
    @q(name = "id") val id: Long? = null,
    @q(name = "divisa") val divisa: String? = null,
    @q(name = "condivisione") val condivisione: List<Condivisione>? = null,
    @q(name = "statoDisposizione") val statoDisposizione: StatoDisposizione? = null,
    @q(name = "dataOraCompilazione") val dataOraCompilazione: OffsetDateTime? = null,
    @q(name = "dataOraRisposta") val dataOraRisposta: OffsetDateTime? = null,
    @q(name = "rrn") val rrn: String? = null,
    @q(name = "annoRrn") val annoRrn: Int? = null,
    @q(name = "commissioneOperazione") val commissioneOperazione: Double? = null,
    @q(name = "commissioneServizio") val commissioneServizio: Double? = null,
    @q(name = "totaleValrenex") val totaleValrenex: Double? = null,
    @q(name = "importoResiduo") val importoResiduo: Double? = null,
    @q(name = "divisaResiduo") val divisaResiduo: String? = null,
    @q(name = "statoCarta") val statoCarta: String? = null,
    @q(name = "rrnVerifica") val rrnVerifica: String? = null,
    @q(name = "idRichiesta") val idRichiesta: String? = null,
    @q(name = "dataOraAutorizzazione") val dataOraAutorizzazione: OffsetDateTime? = null,
    @q(name = "stato") val stato: String? = null,
    @q(name = "esito") val esito: String? = null,
    @q(name = "tipoCarta") val tipoCarta: String? = null,
    @q(name = "nomeTitolare") val nomeTitolare: String? = null,
    @q(name = "bozza") val bozza: Bozza? = null,
    @q(name = "inviato") val inviato: Inviato? = null,
    @q(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null,
    @q(name = "idOneClickCollegata") val idOneClickCollegata: Long? = null,
    @q(name = "aggiungiRubrica") val aggiungiRubrica: Boolean? = null,
    @q(name = "aggiungi1click") val aggiungi1click: Boolean? = null,
    @q(name = "alias1Click") val alias1Click: String? = null,
    @q(name = "aggiungiWhitelist") val aggiungiWhitelist: Boolean? = null
) {
    // Constant names differ from their wire strings, so code outside this class must use the
    // string in q or value, not the constant name.
    enum class StatoDisposizione(private val value: String) {
        /**
         * Each constant's q name matches its value string; keep the two identical when adding or
         * renaming a constant.
         */
        @q(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
        @q(name = "IN_CORSO") iNCORSO("IN_CORSO"),
        @q(name = "INVIATO") iNVIATO("INVIATO"),
        @q(name = "ESITO_INCERTO") eSITOINCERTO("ESITO_INCERTO"),
        @q(name = "REVOCATO") rEVOCATO("REVOCATO");
    }
}
