/*
 * Request body with a required numeric codiceRapporto and optional funzione, credenziale and rav;
 * Moshi generates its JSON adapter from these annotations.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RavRevocaRequestAutenticata(
    @Json(name = "codiceRapporto")
    val codiceRapporto: Long,
    @Json(name = "funzione")
    val funzione: String? = null,
    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "rav")
    val rav: Rav? = null
)
