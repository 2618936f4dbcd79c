/*
 * Models a live chat response with four optional text fields, stato, esito, messaggio and token,
 * each mapped to the JSON name of the same spelling.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatRisposta(
    @Json(name = "stato") val stato: String? = null,
    @Json(name = "esito") val esito: String? = null,
    @Json(name = "messaggio") val messaggio: String? = null,
    @Json(name = "token") val token: String? = null,
)
