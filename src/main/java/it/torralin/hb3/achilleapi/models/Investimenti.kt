/*
 * Moshi-mapped grouping of four optional PosizioneGlobaleLightItem entries (fondi, assicurazioni,
 * patrimonio, titoli); any key absent from the JSON leaves its entry null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Investimenti(
    @Json(name = "fondi") val fondi: PosizioneGlobaleLightItem? = null,
    @Json(name = "assicurazioni") val assicurazioni: PosizioneGlobaleLightItem? = null,
    @Json(name = "patrimonio") val patrimonio: PosizioneGlobaleLightItem? = null,
    @Json(name = "titoli") val titoli: PosizioneGlobaleLightItem? = null
)
