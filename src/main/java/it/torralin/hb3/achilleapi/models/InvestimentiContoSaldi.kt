/*
 * Holds one investment account balance row as JSON data, with one nullable property per key, each
 * bound by @Json to a key of the same spelling. Every property defaults to null, so a payload
 * missing any of the thirty keys still builds an instance. InvestimentiContoSaldiJsonAdapter reads
 * and writes these properties under the same keys, so renaming a key means changing both files.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter = true, Moshi looks for a class named after this type with the JsonAdapter
 * suffix in the same package and builds it through a constructor that takes Moshi.
 * InvestimentiContoSaldiJsonAdapter matches that shape, so it is the adapter Moshi uses. Renaming
 * either class, or changing that constructor, breaks the lookup.
 */
@JsonClass(generateAdapter = true)
data class InvestimentiContoSaldi(
	/** Descrizione del rapporto  */
	@Json(name = "descrizioneRapporto") val descrizioneRapporto: String? = null,
	@Json(name = "titolo") val titolo: Long? = null,
	@Json(name = "indicativoTitolo") val indicativoTitolo: Int? = null,
	/** Codice del titolo ISIN  */
	@Json(name = "codiceIsin") val codiceIsin: String? = null,
	/** Descrizione del titolo  */
	@Json(name = "descrizioneTitolo") val descrizioneTitolo: String? = null,
	@Json(name = "divisoEmissione") val divisoEmissione: String? = null,
	@Json(name = "divisoTrattazione") val divisoTrattazione: String? = null,
	/** Tipo titoli  */
	@Json(name = "tipoTitolo") val tipoTitolo: Int? = null,
	@Json(name = "raggrTitolo") val raggrTitolo: Int? = null,
	@Json(name = "quantita") val quantita: Double? = null,
	@Json(name = "prezzo") val prezzo: Double? = null,
	@Json(name = "cambio") val cambio: Double? = null,
	@Json(name = "controvaloreDivisa") val controvaloreDivisa: Double? = null,
	@Json(name = "controvaloreEuro") val controvaloreEuro: Double? = null,
	@Json(name = "dataPrezzo") val dataPrezzo: OffsetDateTime? = null,
	@Json(name = "dietimoPercentuale") val dietimoPercentuale: Double? = null,
	/** Prezzo fiscale  */
	@Json(name = "prezzoFiscale") val prezzoFiscale: Double? = null,
	/** Cambio fiscale  */
	@Json(name = "cambioFiscale") val cambioFiscale: Double? = null,
	/** Data fiscale  */
	@Json(name = "dataFiscale") val dataFiscale: OffsetDateTime? = null,
	/** Rateo maturato  */
	@Json(name = "rateo") val rateo: Double? = null,
	/** Ritenuta fiscale  */
	@Json(name = "ritenutaFiscale") val ritenutaFiscale: Double? = null,
	/** Ritenuta fiscale maturata  */
	@Json(name = "ritenutaFiscaleMaturata") val ritenutaFiscaleMaturata: Double? = null,
	@Json(name = "mercato") val mercato: String? = null,
	@Json(name = "mercatoEsterno") val mercatoEsterno: String? = null,
	@Json(name = "controvaloreGaranzia") val controvaloreGaranzia: Double? = null,
	/** Tasso lordo  */
	@Json(name = "tassoLordo") val tassoLordo: Double? = null,
	/** Controvalore fiscale in euro  */
	@Json(name = "controvaloreFiscaleEuro") val controvaloreFiscaleEuro: Double? = null,
	/** Controvalore fiscale in valuta  */
	@Json(name = "controvaloreFiscaleDivisa") val controvaloreFiscaleDivisa: Double? = null,
	/** Minusvalenza+plusvalenza  */
	@Json(name = "minusPlus") val minusPlus: Double? = null,
	/** Minusvalenza+plusvalenza in euro  */
	@Json(name = "minusPlusControvaloreEuro") val minusPlusControvaloreEuro: Double? = null
)
