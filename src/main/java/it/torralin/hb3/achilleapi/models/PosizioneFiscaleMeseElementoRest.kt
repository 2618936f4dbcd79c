/*
 * Immutable Moshi model holding two OffsetDateTime timestamps, a Long, two strings and three
 * Double amounts, all nullable and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * Moshi has no built-in adapter for OffsetDateTime. Converting this class therefore depends on one
 * being added to the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class PosizioneFiscaleMeseElementoRest(
    @Json(name="dataInserimento") val dataInserimento: OffsetDateTime? = null,
    @Json(name="numeroInserimento") val numeroInserimento: Long? = null,
    @Json(name="dataValuta") val dataValuta: OffsetDateTime? = null,
    @Json(name="nomeTitolo") val nomeTitolo: String? = null,
    @Json(name="ritenutaVersata") val ritenutaVersata: Double? = null,
    @Json(name="creditoImpostaDisponibile") val creditoImpostaDisponibile: Double? = null,
    @Json(name="segnoImporto") val segnoImporto: String? = null,
    @Json(name="importo") val importo: Double? = null
)
