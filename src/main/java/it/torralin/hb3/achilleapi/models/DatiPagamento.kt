package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

import java.time.OffsetDateTime

/**
 * Every property is nullable with a null default, so any subset of fields may be absent, even all
 * of them. Amounts are Double, so a value like 0.1 is held only approximately.
 */
@s(generateAdapter = true)
data class DatiPagamento(
    @q(name = "divisa")
    val divisa: String? = null,
    @q(name = "causale")
    val causale: String? = null,
    @q(name = "ente")
    val ente: String? = null,
    @q(name = "codiceServizio")
    val codiceServizio: Int? = null,
    @q(name = "numeroAvviso")
    val numeroAvviso: String? = null,
    @q(name = "importoQuietanza")
    val importoQuietanza: Double? = null,
    @q(name = "importoBollettino")
    val importoBollettino: Double? = null,
    @q(name = "commissioni")
    val commissioni: Double? = null,
    @q(name = "filialeOperazione")
    val filialeOperazione: Int? = null,
    @q(name = "dataQuietanza")
    val dataQuietanza: OffsetDateTime? = null,
    @q(name = "dataContabile")
    val dataContabile: OffsetDateTime? = null,
    @q(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,
    @q(name = "dataScadenza")
    val dataScadenza: OffsetDateTime? = null,
    @q(name = "dataPrenotazione")
    val dataPrenotazione: OffsetDateTime? = null,
    @q(name = "descrizioneCodiceSia")
    val descrizioneCodiceSia: String? = null,
    @q(name = "numeroQuietanza")
    val numeroQuietanza: String? = null,
    @q(name = "chiaveQuietanza")
    val chiaveQuietanza: ChiaveQuietanza? = null
) {
}
