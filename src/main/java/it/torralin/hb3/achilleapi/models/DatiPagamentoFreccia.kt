package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

import java.time.OffsetDateTime

/**
 * Has the same fields as DatiPagamento except divisa, dataScadenza and dataPrenotazione. All are
 * nullable with null defaults, and the amounts are approximate Doubles.
 */
@s(generateAdapter = true)
data class DatiPagamentoFreccia(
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
    @q(name = "descrizioneCodiceSia")
    val descrizioneCodiceSia: String? = null,
    @q(name = "numeroQuietanza")
    val numeroQuietanza: String? = null,
    @q(name = "chiaveQuietanza")
    val chiaveQuietanza: ChiaveQuietanza? = null
) {
}
