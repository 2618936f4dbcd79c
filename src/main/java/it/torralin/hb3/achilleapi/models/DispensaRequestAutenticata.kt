/*
 * Holds the same three nullable properties under the same JSON names as
 * DispensaAnnulloRequestAutenticata, each defaulting to null, and asks Moshi to generate its
 * adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class DispensaRequestAutenticata (

    @Json(name = "funzione")
    val funzione: kotlin.String? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "idContatto")
    val idContatto: Long? = null

)
