/*
 * Moshi data model for a request body with four optional fields keyed funzione, credenziale, carte
 * and secureCode; each defaults to null, so any key may be missing from the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrollmentRequestAutenticata(
    @Json(name = "funzione") val funzione: String? = null,
    @Json(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
    @Json(name = "carte") val carte: CarteEcommerce? = null,
    @Json(name = "secureCode") val secureCode: String? = null
)
