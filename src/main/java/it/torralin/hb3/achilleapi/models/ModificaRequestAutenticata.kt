/*
 * Three optional fields, each null by default; Moshi reads and writes it through
 * ModificaRequestAutenticataJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModificaRequestAutenticata (
    @Json(name = "funzione") val funzione: String? = null,
    @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "contatto") val contatto: ContattoReqRes? = null
)
