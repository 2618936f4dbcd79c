/*
 * Maps one JSON object to an immutable Kotlin value, with each key bound to a property of the same
 * name through Moshi. Every property is nullable and defaults to null, so a payload may omit any
 * key, or send it as null, and still decode. Nested objects such as RapportoContoCorrente,
 * ProductGovernance and Raccomandazione are decoded by their own adapters, looked up from the same
 * Moshi instance. The OffsetDateTime fields need a date adapter registered on that Moshi instance,
 * because Moshi has no built-in java.time support. Without it, building this class's adapter
 * fails.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class OrdineTrading(
    @Json(name = "idOrdine")
    val idOrdine: Long? = null,

    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null,

    @Json(name = "titolo")
    val titolo: Long? = null,

    @Json(name = "indicativoTitolo")
    val indicativoTitolo: Int? = null,

    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,

    @Json(name = "segnoOrdine")
    val segnoOrdine: String? = null,

    @Json(name = "mercatoOrdine")
    val mercatoOrdine: String? = null,

    @Json(name = "quantitaRichiesta")
    val quantitaRichiesta: Double? = null,

    @Json(name = "faseOrdine")
    val faseOrdine: String? = null,

    @Json(name = "executionOnly")
    val executionOnly: Boolean? = null,

    @Json(name = "ordineLimitato")
    val ordineLimitato: Boolean? = null,

    @Json(name = "prezzoLimite")
    val prezzoLimite: Double? = null,

    @Json(name = "dataFinale")
    val dataFinale: OffsetDateTime? = null,

    @Json(name = "parametroQuantita")
    val parametroQuantita: String? = null,

    @Json(name = "parametroPrezzo")
    val parametroPrezzo: String? = null,

    @Json(name = "parametroTempo")
    val parametroTempo: String? = null,

    @Json(name = "oraLimite")
    val oraLimite: OffsetDateTime? = null,

    @Json(name = "ordineProssimaGiornata")
    val ordineProssimaGiornata: Boolean? = null,

    @Json(name = "condizioneStop")
    val condizioneStop: String? = null,

    @Json(name = "prezzoStop")
    val prezzoStop: Double? = null,

    @Json(name = "prezzoStart")
    val prezzoStart: Double? = null,

    @Json(name = "rapportoCC")
    val rapportoCC: RapportoContoCorrente? = null,

    @Json(name = "controvalorePresunto")
    val controvalorePresunto: Double? = null,

    @Json(name = "saldoContoCorrente")
    val saldoContoCorrente: Double? = null,

    @Json(name = "numeroOrdine")
    val numeroOrdine: Long? = null,

    @Json(name = "dataOrdine")
    val dataOrdine: OffsetDateTime? = null,

    @Json(name = "dataIniziale")
    val dataIniziale: OffsetDateTime? = null,

    @Json(name = "quantitaMinima")
    val quantitaMinima: Double? = null,

    @Json(name = "profiloRischio")
    val profiloRischio: String? = null,

    @Json(name = "classificazioneMifid")
    val classificazioneMifid: String? = null,

    @Json(name = "adeguatoAppropriato")
    val adeguatoAppropriato: Boolean? = null,

    @Json(name = "conflittoInteressi")
    val conflittoInteressi: Boolean? = null,

    @Json(name = "pattiChiari")
    val pattiChiari: Boolean? = null,

    @Json(name = "divisa")
    val divisa: String? = null,

    @Json(name = "flagMercatoChiuso")
    val flagMercatoChiuso: Boolean? = null,

    @Json(name = "adeguatoAppropriatoStringa")
    val adeguatoAppropriatoStringa: String? = null,

    @Json(name = "conflittoInteressiStringa")
    val conflittoInteressiStringa: String? = null,

    @Json(name = "productGovernance")
    val productGovernance: ProductGovernance? = null,

    @Json(name = "derogataAdeguatezzaAppropriatezza")
    val derogataAdeguatezzaAppropriatezza: String? = null,

    @Json(name = "kidKiid")
    val kidKiid: String? = null,

    @Json(name = "raccomandazione")
    val raccomandazione: Raccomandazione? = null,

    @Json(name = "negoziazioneContoTerzi")
    val negoziazioneContoTerzi: NegoziazioneContoTerzi? = null,

    @Json(name = "collocamento")
    val collocamento: Collocamento? = null,

    @Json(name = "negoziazioneContoProprio")
    val negoziazioneContoProprio: NegoziazioneContoProprio? = null,

    @Json(name = "visualizzaSpeseVerificaOrdine")
    val visualizzaSpeseVerificaOrdine: Boolean? = null,

    @Json(name = "obbligatorioVisionePopupSpese")
    val obbligatorioVisionePopupSpese: Boolean? = null
)
