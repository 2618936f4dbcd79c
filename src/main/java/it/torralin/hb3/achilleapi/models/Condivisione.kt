/*
 * Pairs a required channel, one of the CanaleComunicazione constants, with a required recipient
 * string; neither has a default, so JSON must supply both.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Condivisione(
    @Json(name = "canaleComunicazione")
    val canaleComunicazione: CanaleComunicazione,
    @Json(name = "destinatario")
    val destinatario: String
) {


    /**
     * Values: eMAIL, sMS
     */
    enum class CanaleComunicazione(private val value: String) {
        @Json(name = "EMAIL") eMAIL("EMAIL"),
        @Json(name = "SMS") sMS("SMS");

    }
}
