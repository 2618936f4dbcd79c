/*
 * Carries an optional funzione string, credenziale and idContatto, all defaulting to null; its
 * generated Moshi adapter is DispensaAnnulloRequestAutenticataJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class DispensaAnnulloRequestAutenticata (

    @Json(name = "funzione")
    val funzione: kotlin.String? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "idContatto")
    val idContatto: Long? = null

)
