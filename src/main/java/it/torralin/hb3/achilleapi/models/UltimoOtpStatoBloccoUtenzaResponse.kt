package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

import `j$`.time.OffsetDateTime

@s(generateAdapter = true)
data class UltimoOtpStatoBloccoUtenzaResponse(

    @q(name = "codice")
    val codice: kotlin.String? = null,

    @q(name = "timestampGenerazione")
    val timestampGenerazione: OffsetDateTime? = null,

    @q(name = "timestampScadenza")
    val timestampScadenza: OffsetDateTime? = null,

    @q(name = "codiceUtente")
    val codiceUtente: kotlin.String? = null

)
