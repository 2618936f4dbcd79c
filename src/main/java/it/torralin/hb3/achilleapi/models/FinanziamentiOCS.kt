/*
 * Groups three nested JSON sections, each nullable with a null default, so a payload that lacks
 * any section still decodes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinanziamentiOCS(
        @Json(name = "datiGenerali")
        val datiGenerali: DatiGeneraliOCS? = null,
        @Json(name = "situazioneContabile")
        val situazioneContabile: SituazioneContabile? = null,
        @Json(name = "modalitaDiRimborso")
        val modalitaDiRimborso: ModalitaRimborso? = null,
)
