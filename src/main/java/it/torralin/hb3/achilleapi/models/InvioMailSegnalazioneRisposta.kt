/*
 * Holds three nullable strings, esito, messaggio and stato; each defaults to null, so any may be
 * missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvioMailSegnalazioneRisposta(
        @Json(name = "esito") val esito: String? = null,
        @Json(name = "messaggio") val messaggio: String? = null,
        @Json(name = "stato") val stato: String? = null
)
