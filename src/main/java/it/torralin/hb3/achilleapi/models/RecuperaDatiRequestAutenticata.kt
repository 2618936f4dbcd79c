package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property funzione: nome della funzione
 *
 * @property credenziale: informazioni sulle credenziali dispositive del cliente
 * @see CredenzialeDispositiva
 */
@JsonClass(generateAdapter = true)
data class RecuperaDatiRequestAutenticata(
    @Json(name = "funzione")
    val funzione: String? = null,
    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null
)
