/*
 * Request body with an optional function name, credential and contact id; absent properties
 * default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EliminaRequestAutenticata(
    @Json(name = "funzione") val funzione: String? = null,
    @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "idContatto") val idContatto: Long? = null
)
