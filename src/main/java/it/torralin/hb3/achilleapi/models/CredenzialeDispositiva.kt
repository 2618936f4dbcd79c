/*
 * Holds thirteen optional credential fields, each null by default and mapped to a JSON key of the
 * same name. pin is the only list and offline the only boolean; the rest are strings.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parameter order matters: the adapter's mask bits and its reflective constructor lookup both
 * follow this declaration order.
 */
@JsonClass(generateAdapter = true)
data class CredenzialeDispositiva(
    @Json(name = "otp") val otp: String? = null,
    @Json(name = "otpPin") val otpPin: String? = null,
    @Json(name = "otpNuovoPin") val otpNuovoPin: String? = null,
    @Json(name = "otpNextTokenCode") val otpNextTokenCode: String? = null,
    @Json(name = "passwordDispositiva") val passwordDispositiva: String? = null,
    @Json(name = "pin") val pin: List<String>? = null,
    @Json(name = "captcha") val captcha: String? = null,
    @Json(name = "captchaAnswer") val captchaAnswer: String? = null,
    @Json(name = "caratteri") val caratteri: String? = null,
    @Json(name = "pwd") val pwd: String? = null,
    @Json(name = "codiceDaVerificare") val codiceDaVerificare: String? = null,
    @Json(name = "codiceConfermaRecapiti") val codiceConfermaRecapiti: String? = null,
    @Json(name = "offline") val offline: Boolean? = null
)
