package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Dati sullo stato della richiesta
 *
 * @param returnCode Codice che descrive il risultato della chiamata
 * @param descrizione
 * @param stato Stato della richiesta di disposizione
 * @param dataScadenza Data in cui scade la richiesta di prelievo
 * @param dataAnnullo Data di annullamento della richiesta di prelievo
 * @param dataPresaInCaricoATM Data in cui la richiesta di prelievo e\' stata presa in carico
 * @param importoRichiesto Importo richiesto
 * @param importoErogato Importo erogato
 */
@JsonClass(generateAdapter = true)
data class CheckStato(

    /* Codice che descrive il risultato della chiamata */
    @Json(name = "returnCode")
    val returnCode: String? = null,

    @Json(name = "descrizione")
    val descrizione: String? = null,

    /* Stato della richiesta di disposizione */
    @Json(name = "stato")
    val stato: Int? = null,

    /* Data in cui scade la richiesta di prelievo */
    @Json(name = "dataScadenza")
    val dataScadenza: OffsetDateTime? = null,

    /* Data di annullamento della richiesta di prelievo */
    @Json(name = "dataAnnullo")
    val dataAnnullo: OffsetDateTime? = null,

    /* Data in cui la richiesta di prelievo e\' stata presa in carico */
    @Json(name = "dataPresaInCaricoATM")
    val dataPresaInCaricoATM: OffsetDateTime? = null,

    /* Importo richiesto */
    @Json(name = "importoRichiesto")
    val importoRichiesto: Double? = null,

    /* Importo erogato */
    @Json(name = "importoErogato")
    val importoErogato: Double? = null

)
