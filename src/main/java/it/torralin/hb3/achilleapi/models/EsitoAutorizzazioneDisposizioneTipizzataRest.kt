/*
 * Describes the outcome of authorising a typed payment order, decoded from JSON by Moshi through a
 * generated adapter. Every property is nullable with a null default, so a reply that omits any key
 * still decodes, and callers must null-check each part. The nested enums turn the wire strings for
 * status and error code into constants through their @Json names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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

    /**
     * Error codes of a dispositive authorisation, as the app's screens compare them.
     */
    enum class CodiceErrore(private val value: String) {
        @Json(name = "A_CREDENZIALE_ERRATA") aCREDENZIALEERRATA("A_CREDENZIALE_ERRATA"),
        @Json(name = "A_NUOVA_CREDENZIALE_ERRATA") aNUOVACREDENZIALEERRATA("A_NUOVA_CREDENZIALE_ERRATA"),
        @Json(name = "A_TRANSAZIONE_RIFIUTATA") aTRANSAZIONERIFIUTATA("A_TRANSAZIONE_RIFIUTATA"),
        @Json(name = "C_VALIDAZIONE_INPUT") cVALIDAZIONEINPUT("C_VALIDAZIONE_INPUT");

        fun getValue(): String {
            return value
        }
    }
}
