/*
 * Holds a function name, a CredenzialeDispositiva credential and an iban, each optional, null by
 * default and bound to its own JSON key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModificaIbanRequestAutenticata(
        @Json(name = "funzione")
    val funzione: String? = null,
        @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,
        @Json(name = "iban")
    val iban: String? = null,
)
