/*
 * Holds the fields of a JSON response object, each bound by @Json to its key so the Kotlin name
 * may differ, as isCAPTCHARequired does from isCaptchaRequired. Only esito, userid and loginType
 * are required. Every other field is nullable and defaults to null. Counters arrive as Int,
 * otpEmulato as Boolean, and both time values stay strings.
 */
package it.torralin.hb3.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because esito, userid and loginType have no default, no instance exists without them. A missing
 * key for any of these fails in the adapter rather than yielding an empty value.
 */
@JsonClass(generateAdapter = true)
data class ValidateResponse(
    @Json(name = "esito") val esito: String,
    @Json(name = "userid") val userid: String,

    // Optional string fields can be nullable.
    @Json(name = "infoFallimento") val infoFallimento: String? = null,
    @Json(name = "codiceFallimento") val codiceFallimento: String? = null,

    @Json(name = "loginType") val loginType: String,

    // Optional Int fields
    @Json(name = "esitoDisponibile") val esitoDisponibile: Int? = null,
    @Json(name = "lunghezzaMassimaCredenziale") val lunghezzaMassimaCredenziale: Int? = null,
    @Json(name = "lunghezzaMinimaCredenziale") val lunghezzaMinimaCredenziale: Int? = null,

    @Json(name = "numeroDaChiamare") val numeroDaChiamare: String? = null,
    @Json(name = "otp") val otp: String? = null,
    @Json(name = "otpEmulato") val otpEmulato: Boolean? = null,
    @Json(name = "prefissoInternazionale") val prefissoInternazionale: String? = null,
    @Json(name = "tempoRimanente") val tempoRimanente: String? = null,
    @Json(name = "tempoTotale") val tempoTotale: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "chiamataUscente") val chiamataUscente: String? = null,
    @Json(name = "isCaptchaRequired") val isCAPTCHARequired: String? = null,

    // Another optional Int
    @Json(name = "lunghezzaPin") val lunghezzaPin: Int? = null,

    @Json(name = "posizioniRichieste") val posizioniRichieste: String? = null
)
