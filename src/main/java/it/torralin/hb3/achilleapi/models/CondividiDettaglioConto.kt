package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * The first three fields have no default and must be non-null.
 */
@s(generateAdapter = true)
data class CondividiDettaglioConto(
    @q(name = "emailDestinatario") val emailDestinatario: String,
    @q(name = "messaggio") val messaggio: String,
    @q(name = "copiaAUtente") val copiaAUtente: Boolean,
    @q(name = "errore") val errore: Errore? = null
)
