package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property defaults to null, so any key may be absent.
 */
@s(generateAdapter = true)
data class PrimaAttivazioneModel(
    @q(name = "idRapporto") val idRapporto: Long? = null,
    @q(name = "pan") val pan: String? = null,
    @q(name = "statoCarta") val statoCarta: String? = null,
    @q(name = "intestazione") val intestazione: String? = null
)
