package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

import java.time.OffsetDateTime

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
