/*
 * Holds one record of order data read from or written to JSON, mixing text codes, Double
 * quantities and amounts, Boolean flags, Long and Int identifiers, and two OffsetDateTime
 * timestamps. Every property is nullable and defaults to null, so an object missing any key still
 * deserializes. Each @Json name equals its property name, which keeps the wire keys fixed if a
 * property is renamed. As a data class, equality and copy cover all properties.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * generateAdapter = true makes Moshi use a companion adapter class instead of reflecting over the
 * properties. Moshi ships no adapter for java.time types, so the Moshi instance needs an
 * OffsetDateTime adapter registered, or building the adapter fails on dataScadenza and data.
 * Because every default is null, a missing key and an explicit JSON null both give null. Boolean?
 * still tells an absent flag apart from false.
 */
@JsonClass(generateAdapter = true)
data class Ordine(
    @Json(name = "idOrdine")
    val idOrdine: String? = null,
    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,
    @Json(name = "descTitolo")
    val descTitolo: String? = null,
    @Json(name = "segno")
    val segno: String? = null,
    @Json(name = "quantita")
    val quantita: Double? = null,
    @Json(name = "mercato")
    val mercato: String? = null,
    @Json(name = "fase")
    val fase: String? = null,
    @Json(name = "stato")
    val stato: String? = null,
    @Json(name = "quantitaTrattata")
    val quantitaTrattata: Double? = null,
    @Json(name = "quantitaEseguita")
    val quantitaEseguita: Double? = null,
    @Json(name = "prezzoMedioEsecuzione")
    val prezzoMedioEsecuzione: Double? = null,
    @Json(name = "controvaloreTotale")
    val controvaloreTotale: Double? = null,
    @Json(name = "speseTotali")
    val speseTotali: Double? = null,
    @Json(name = "commissioniTotali")
    val commissioniTotali: Double? = null,
    @Json(name = "causale")
    val causale: String? = null,
    @Json(name = "parametroPrezzo")
    val parametroPrezzo: String? = null,
    @Json(name = "prezzoLimitato")
    val prezzoLimitato: Boolean? = null,
    @Json(name = "prezzoLimite")
    val prezzoLimite: Double? = null,
    @Json(name = "parametroQuantita")
    val parametroQuantita: String? = null,
    @Json(name = "parametroTempo")
    val parametroTempo: String? = null,
    @Json(name = "dataScadenza")
    val dataScadenza: OffsetDateTime? = null,
    @Json(name = "stopOrder")
    val stopOrder: Boolean? = null,
    @Json(name = "condizioneStop")
    val condizioneStop: String? = null,
    @Json(name = "prezzoStop")
    val prezzoStop: Double? = null,
    @Json(name = "divisa")
    val divisa: String? = null,
    @Json(name = "data")
    val data: OffsetDateTime? = null,
    @Json(name = "controvaloreTotaleDivisa")
    val controvaloreTotaleDivisa: Double? = null,
    @Json(name = "revocabile")
    val revocabile: Boolean? = null,
    @Json(name = "titolo")
    val titolo: Long? = null,
    @Json(name = "cambioMedioEsecuzione")
    val cambioMedioEsecuzione: Double? = null,
    @Json(name = "indicativoTitolo")
    val indicativoTitolo: Int? = null,
    @Json(name = "numeroOrdine")
    val numeroOrdine: Long? = null,
    @Json(name = "canaleDiVendita")
    val canaleDiVendita: String? = null,
    @Json(name = "dossier")
    val dossier: String? = null
)
