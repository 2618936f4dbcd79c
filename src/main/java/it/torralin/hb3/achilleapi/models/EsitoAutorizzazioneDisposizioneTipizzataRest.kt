package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a null default, so a response missing any key still decodes, and
 * callers must handle null.
 */
@JsonClass(generateAdapter = true)
data class EsitoAutorizzazioneDisposizioneTipizzataRest(
        @Json(name = "stato")
        val stato: Stato? = null,

        @Json(name = "codiceErrore")
        val codiceErrore: CodiceErrore? = null,

        @Json(name = "informazioniAutenticazioneDispositiva")
        val informazioniAutenticazioneDispositiva: InformazioniAutenticazioneDispositivaRest? = null,

        @Json(name = "disposizione")
        val disposizione: DisposizioneAutorizzata? = null,

        @Json(name = "autosaveBeneficiario") val autosaveBeneficiario: EsitoAutosave? = null
) {
    /**
     * Stato esito autorizzazione
     *
     * Values: oK,cREDENZIALEERRATA,aTTENDERE,aCCOUNTBLOCCATO
     */
    enum class Stato(private val value: kotlin.String) {
        @Json(name = "OK")
        oK("OK"),
        @Json(name = "CREDENZIALE_ERRATA")
        cREDENZIALEERRATA("CREDENZIALE_ERRATA"),
        @Json(name = "ATTENDERE")
        aTTENDERE("ATTENDERE"),
        @Json(name = "ACCOUNT_BLOCCATO")
        aCCOUNTBLOCCATO("ACCOUNT_BLOCCATO");
    }
}
