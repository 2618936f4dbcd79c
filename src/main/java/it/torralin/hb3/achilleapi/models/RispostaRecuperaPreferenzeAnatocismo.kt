/*
 * Holds the same four fields as RispostaAutorizzazioneAnatocismo plus idDisposizione, all nullable
 * with null defaults, so a reply missing any key still builds.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RispostaRecuperaPreferenzeAnatocismo(
    @Json(name = "dordedex") val dordedex: List<AnatocismoOggetto>? = null,
    @Json(name = "stampaPersonalizzata") val stampaPersonalizzata: Boolean? = null,
    @Json(name = "descrizioneIstituto") val descrizioneIstituto: String? = null,
    @Json(name = "descrizioneFiliale") val descrizioneFiliale: String? = null,
    @Json(name = "idDisposizione") val idDisposizione: String? = null,
)
