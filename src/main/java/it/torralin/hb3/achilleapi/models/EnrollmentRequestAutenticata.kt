package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * All four properties default to null, so any subset of them may be supplied.
 */
@s(generateAdapter = true)
data class EnrollmentRequestAutenticata(
    @q(name = "funzione") val funzione: String? = null,
    @q(name = "credenziale") val credenziale: CredenzialeDispositiva? = null,
    @q(name = "carte") val carte: CarteEcommerce? = null,
    @q(name = "secureCode") val secureCode: String? = null
)
