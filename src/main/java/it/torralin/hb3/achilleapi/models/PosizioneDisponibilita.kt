/*
 * Carries four nullable properties that are read from and written to JSON under the same key
 * names, each defaulting to null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosizioneDisponibilita(
    @Json(name = "tipologia") val tipologia: String? = null,
    @Json(name = "tipologiaDesc") val tipologiaDesc: String? = null,
    @Json(name = "divisa") val divisa: String? = null,
    @Json(name = "controvalore") val controvalore: Double? = null
)
