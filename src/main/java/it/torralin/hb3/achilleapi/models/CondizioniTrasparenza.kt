/*
 * Holds three optional description strings, each defaulting to null, so a JSON object may omit any
 * of them.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("unused", "DefaultLocale")
@JsonClass(generateAdapter = true)
data class CondizioniTrasparenza(
    @Json(name = "descrizioneRapporto")
    val descrizioneRapporto: String? = null,
@Json(name = "descrizioneProdotto")
val descrizioneProdotto: String? = null,
@Json(name = "descrizioneCondizioni")
val descrizioneCondizioni: String? = null
)
