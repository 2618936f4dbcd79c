/*
 * Holds a response with an optional returnCode, returnMessage and list of TransazioneOutput, each
 * defaulting to null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CercaTransazioniOutput(
    @Json(name = "returnCode")
    val returnCode: String? = null,

    @Json(name = "returnMessage")
    val returnMessage: String? = null,

    @Json(name = "transazioni")
    val transazioni: List<TransazioneOutput>? = null
)
