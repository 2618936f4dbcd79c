package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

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
