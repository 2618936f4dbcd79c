/*
 * Holds a reply's esito, messaggio and stato, each optional and null when absent; Moshi generates
 * its adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppuntamentoRisposta(
    @Json(name = "esito") val esito: String? = null,
    @Json(name = "messaggio") val messaggio: String? = null,
    @Json(name = "stato") val stato: String? = null
)
