/*
 * A Moshi-mapped model with four nullable properties, each defaulting to null under a JSON key of
 * the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrimaAttivazioneModel(
    @Json(name = "idRapporto") val idRapporto: Long? = null,
    @Json(name = "pan") val pan: String? = null,
    @Json(name = "statoCarta") val statoCarta: String? = null,
    @Json(name = "intestazione") val intestazione: String? = null
)
