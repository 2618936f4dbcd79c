/*
 * Three optional request fields, each null by default and read or written under the JSON key of
 * the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecureCodeRequest(
    @Json(name = "funzione") val funzione: String? = null,
    @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "codiceRapporto") val codiceRapporto: Long? = null
)
