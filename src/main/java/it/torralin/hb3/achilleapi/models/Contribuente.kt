package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Struttura che contiene i campi di output per il contribuente
 */
@JsonClass(generateAdapter = true)
data class Contribuente(

    /**
     * Codice fiscale del contribuente
     */
    @Json(name = "codiceFiscale")
    val codiceFiscale: String,

    /**
     * Specifica i dati anagrafici del contribuente
     */
    @Json(name = "datiAnagrafici")
    val datiAnagrafici: ContribuenteDatiAnagrafici,

    /**
     * [OPZIONALE] Richiesta del dato fiscale per l'anno corrente.
     */
    @Json(name = "annoImpostaSolare")
    val annoImpostaSolare: Boolean? = null,

    /**
     * [OPZIONALE] Codice fiscale del tutore del contribuente
     */
    @Json(name = "codiceFiscaleTutore")
    val codiceFiscaleTutore: String? = null,

    /**
     * [OPZIONALE] Codice identificativo del codice fiscale del tutore del contribuente
     */
    @Json(name = "codiceIdentificativoCFTutore")
    val codiceIdentificativoCFTutore: String? = null,

    /**
     * [OPZIONALE] In questa struttura sono riportati i dati relativi all'indirizzo di domicilio (fiscale) del contribuente.
     */
    @Json(name = "domicilio")
    val domicilio: ContribuenteDomicilio? = null
)
