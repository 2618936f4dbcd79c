/*
 * One entry of PosizioneGlobaleLight: an optional label and an optional saldoTotale, both null
 * unless given.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosizioneGlobaleLightItem(
 @Json(name = "label")
 val label: String? = null,
 @Json(name = "saldoTotale")
 val saldoTotale: Double? = null
)
