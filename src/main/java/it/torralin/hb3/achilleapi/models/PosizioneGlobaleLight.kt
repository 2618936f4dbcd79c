/*
 * Holds three optional entries, conti, investimenti and libretti, each a PosizioneGlobaleLightItem
 * that is null when its JSON key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosizioneGlobaleLight(
 @Json(name = "conti")
 val conti: PosizioneGlobaleLightItem? = null,
 @Json(name = "investimenti")
 val investimenti: PosizioneGlobaleLightItem? = null,
 @Json(name = "libretti")
 val libretti: PosizioneGlobaleLightItem? = null
)
