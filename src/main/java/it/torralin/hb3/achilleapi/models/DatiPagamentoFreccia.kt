/*
 * Holds payment data with the same names and types as DatiPagamento, minus divisa, dataScadenza
 * and dataPrenotazione, giving fourteen nullable properties that all default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * Because every parameter has a default, DatiPagamentoFreccia() with no arguments is valid, and
 * Moshi leaves any absent key as null.
 */
@JsonClass(generateAdapter = true)
data class DatiPagamentoFreccia(
    @Json(name = "causale")
    val causale: String? = null,
    @Json(name = "ente")
    val ente: String? = null,
    @Json(name = "codiceServizio")
    val codiceServizio: Int? = null,
    @Json(name = "numeroAvviso")
    val numeroAvviso: String? = null,
    @Json(name = "importoQuietanza")
    val importoQuietanza: Double? = null,
    @Json(name = "importoBollettino")
    val importoBollettino: Double? = null,
    @Json(name = "commissioni")
    val commissioni: Double? = null,
    @Json(name = "filialeOperazione")
    val filialeOperazione: Int? = null,
    @Json(name = "dataQuietanza")
    val dataQuietanza: OffsetDateTime? = null,
    @Json(name = "dataContabile")
    val dataContabile: OffsetDateTime? = null,
    @Json(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,
    @Json(name = "descrizioneCodiceSia")
    val descrizioneCodiceSia: String? = null,
    @Json(name = "numeroQuietanza")
    val numeroQuietanza: String? = null,
    @Json(name = "chiaveQuietanza")
    val chiaveQuietanza: ChiaveQuietanza? = null
) {
}
