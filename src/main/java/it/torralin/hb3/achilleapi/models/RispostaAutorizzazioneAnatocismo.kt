/*
 * Holds a reply with a list of AnatocismoOggetto, a Boolean and two strings, all nullable with
 * null defaults; @Json fixes each JSON key name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RispostaAutorizzazioneAnatocismo(
    @Json(name = "dordedex") val dordedex: List<AnatocismoOggetto>? = null,
    @Json(name = "stampaPersonalizzata") val stampaPersonalizzata: Boolean? = null,
    @Json(name = "descrizioneIstituto") val descrizioneIstituto: String? = null,
    @Json(name = "descrizioneFiliale") val descrizioneFiliale: String? = null,
)
