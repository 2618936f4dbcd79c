package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Richiesta di aggiornamento dei dati personali e documentali del cliente autenticato mediante credenziale dispositiva
 *
 * @param funzione Tipo di operazione da effettuare.
 */
@JsonClass(generateAdapter = true)
data class AggiornamentoDatiRequestAutenticata (
    @Json(name = "funzione") val funzione: kotlin.String? = null,
    @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "datiPersonali") val datiPersonali: DatiPersonaliDocumenti? = null
)
