/*
 * Holds the funzione, credenziale and codiceRapporto fields of a request as nullable JSON
 * properties, each defaulting to null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttivazioneRequestAutenticata(
    @Json(name="funzione")
    val funzione: String? = null,
    @Json(name="credenziale")
    val credenziale: CredenzialeDispositiva? = null,
    @Json(name="codiceRapporto")
    val codiceRapporto: Long? = null
)
