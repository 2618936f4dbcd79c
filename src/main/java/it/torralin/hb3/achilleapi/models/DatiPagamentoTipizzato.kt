/*
 * Describes a payment record that Moshi reads and writes as JSON. Every property is nullable and
 * defaults to null, so a JSON object missing any key still parses. The nested dettaglio value and
 * the OffsetDateTime fields rely on adapters resolved from the Moshi instance in use.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DatiPagamentoTipizzato(
    @Json(name = "idProgressivo") val idProgressivo: Int? = null,
    @Json(name = "canale") val canale: String? = null,
    @Json(name = "identificativoPagamento") val identificativoPagamento: String? = null,
    @Json(name = "progressivoInserimento") val progressivoInserimento: String? = null,
    @Json(name = "codiceUtente") val codiceUtente: String? = null,
    @Json(name = "codiceIstituto") val codiceIstituto: Int? = null,
    @Json(name = "codiceRapporto") val codiceRapporto: Long? = null,
    @Json(name = "dataContabile") val dataContabile: OffsetDateTime? = null,
    @Json(name = "dataPrenotazione") val dataPrenotazione: OffsetDateTime? = null,
    @Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,
    @Json(name = "dataValuta") val dataValuta: OffsetDateTime? = null,
    @Json(name = "dataRicerca") val dataRicerca: OffsetDateTime? = null,
    @Json(name = "stato") val stato: String? = null,
    @Json(name = "uscite") val uscite: Double? = null,
    @Json(name = "usciteEuro") val usciteEuro: Double? = null,
    @Json(name = "annoInserimento") val annoInserimento: Int? = null,
    @Json(name = "tipo") val tipo: String? = null,
    @Json(name = "divisa") val divisa: String? = null, 
    @Json(name = "dettaglio") val dettaglio: DettaglioPagamentoTipizzato? = null,
    @Json(name = "provenienzaMovimento") val provenienzaMovimento: String? = null,
    @Json(name = "codiceTransazione") val codiceTransazione: String? = null,
    @Json(name = "codiceFiscale") val codiceFiscale: String? = null,
    @Json(name = "dataInvio") val dataInvio: OffsetDateTime? = null,
    @Json(name = "progressivoDelegaInvio") val progressivoDelegaInvio: Int? = null,
    @Json(name = "progressivoInvio") val progressivoInvio: Long? = null,
    @Json(name = "beneficiario") val beneficiario: String? = null
)
