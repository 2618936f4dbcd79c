/*
 * Holds thirteen nullable values (three OffsetDateTime, three Double and seven String), all
 * defaulting to null, so an instance can be built with no arguments.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class MovimentoFondi(
    @Json(name = "dataOperazione")
    val dataOperazione: OffsetDateTime? = null,
    @Json(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,
    @Json(name = "dataDecorrenza")
    val dataDecorrenza: OffsetDateTime? = null,
    @Json(name = "stato")
    val stato: String? = null,
    @Json(name = "statoDescrizione")
    val statoDescrizione: String? = null,
    @Json(name = "valoreQuota")
    val valoreQuota: Double? = null,
    @Json(name = "tipoOperazione")
    val tipoOperazione: String? = null,
    @Json(name = "tipoOperazioneDescrizione")
    val tipoOperazioneDescrizione: String? = null,
    @Json(name = "importoDivisa")
    val importoDivisa: Double? = null,
    @Json(name = "divisa")
    val divisa: String? = null,
    @Json(name = "numeroQuote")
    val numeroQuote: Double? = null,
    @Json(name = "canale")
    val canale: String? = null,
    @Json(name = "canaleDescrizione")
    val canaleDescrizione: String? = null
)
