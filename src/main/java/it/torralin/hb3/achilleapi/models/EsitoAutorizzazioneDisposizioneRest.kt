/*
 * Holds the JSON outcome of authorising a disposition, decoded by Moshi: a status, an optional
 * error code, authentication details and an untyped disposition body, which Moshi decodes as plain
 * maps, lists and values. Enum constants are matched by their @Json names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each property defaults to null, so a key missing from the JSON leaves that property null rather
 * than failing.
 */
@JsonClass(generateAdapter = true)
data class EsitoAutorizzazioneDisposizioneRest (

        @Json(name = "stato")
        val stato: Stato? = null,

        @Json(name = "codiceErrore")
        val codiceErrore: CodiceErrore? = null,

        @Json(name = "informazioniAutenticazioneDispositiva")
        val informazioniAutenticazioneDispositiva: InformazioniAutenticazioneDispositivaRest? = null,

        @Json(name = "disposizione")
        val disposizione: Any? = null
) {
    enum class Stato(private val value: String) {
        @Json(name = "OK") oK("OK"),
        @Json(name = "CREDENZIALE_ERRATA") cREDENZIALEERRATA("CREDENZIALE_ERRATA"),
        @Json(name = "ATTENDERE") aTTENDERE("ATTENDERE"),
        @Json(name = "ACCOUNT_BLOCCATO") aCCOUNTBLOCCATO("ACCOUNT_BLOCCATO");

        /**
         * Returns the wire string, for example cREDENZIALEERRATA gives CREDENZIALE_ERRATA.
         */
        fun getValue(): String {
            return value
        }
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
