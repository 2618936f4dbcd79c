/*
 * Holds credential settings that CredenzialiJsonAdapter reads from and writes to JSON, matching
 * each JSON key to the property of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable and defaults to null, so any key may be missing from the JSON object.
 */
@JsonClass(generateAdapter = true)
data class Credenziali(
    @Json(name = "credenzialiModificabili") val credenzialiModificabili: Set<String>? = null,
    @Json(name = "domandeSegrete") val domandeSegrete: List<String>? = null,
    @Json(name = "modalitaSblocco") val modalitaSblocco: Set<String>? = null,
    @Json(name = "pinDefault") val pinDefault: Boolean? = null,
    @Json(name = "secretAnswerAskedQuestions") val secretAnswerAskedQuestions: Int? = null,
    @Json(name = "otpPinMin") val otpPinMin: Int? = null,
    @Json(name = "otpPinMax") val otpPinMax: Int? = null,
    @Json(name = "pinUtenteMax") val pinUtenteMax: Int? = null,
    @Json(name = "parametri") val parametri: Map<String, Any?>? = null,
)
