/*
 * Five optional service fields, three strings and two channels, each null by default and bound to
 * the JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Servizio(
    @Json(name = "codiceArea")
    val codiceArea: String? = null,
    @Json(name = "funzioneSmsAlert")
    val funzioneSmsAlert: String? = null,
    @Json(name = "funzioneIhb")
    val funzioneIhb: String? = null,
    @Json(name = "sms")
    val sms: Canale? = null,
    @Json(name = "email")
    val email: Canale? = null
)
