/*
 * Holds three optional fields, funzione, credenziale and carte, each defaulting to null and mapped
 * to the JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SbloccoRequestAutenticata(

    @Json(name = "funzione")
    val funzione: String? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "carte")
    val carte: CarteEcommerce? = null
)
