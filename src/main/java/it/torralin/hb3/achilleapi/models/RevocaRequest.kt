/*
 * Bundles funzione, credenziale, codiceRapporto and the nested RequestDeleghe and RequestSP
 * values. Each property is nullable, defaults to null and uses its own name as its JSON key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RevocaRequest(
    @Json(name = "funzione")
    val funzione: String? = null,

    @Json(name = "credenziale")
    val credenziale: CredenzialeDispositiva? = null,

    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null,

    @Json(name = "revocaRequestDeleghe")
    val revocaRequestDeleghe: RequestDeleghe? = null,

    @Json(name = "revocaRequestSP")
    val revocaRequestSP: RequestSP? = null
)
