/*
 * Holds three required strings, prezzo, quantita and tempo, under identical JSON names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiParametri (
    @Json(name = "prezzo") val prezzo: String,
    @Json(name = "quantita") val quantita: String,
    @Json(name = "tempo") val tempo: String
)
