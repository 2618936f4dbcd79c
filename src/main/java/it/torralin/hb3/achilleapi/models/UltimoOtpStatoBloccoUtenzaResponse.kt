/*
 * Holds two strings, codice and codiceUtente, and two offset timestamps, timestampGenerazione and
 * timestampScadenza. Every property is nullable and defaults to null, so any of the JSON keys may
 * be absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class UltimoOtpStatoBloccoUtenzaResponse(

    @Json(name = "codice")
    val codice: kotlin.String? = null,

    @Json(name = "timestampGenerazione")
    val timestampGenerazione: OffsetDateTime? = null,

    @Json(name = "timestampScadenza")
    val timestampScadenza: OffsetDateTime? = null,

    @Json(name = "codiceUtente")
    val codiceUtente: kotlin.String? = null

)
