package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class SaldiTitolo(
    /**Identificativo del titolo
     */
    @Json(name = "idTitolo")
    val idTitolo: String? = null,
    /**Titolo
     */
    @Json(name = "titolo")
    val titolo: String? = null,
    /**ISIN del titolo
     */
    @Json(name = "codiceIsin")
    val codiceIsin: String? = null,
    /**Descrizione titolo
     */
    @Json(name = "descrizioneTitolo")
    val descrizioneTitolo: String? = null,
    /**Divisa di emissione del titolo
     */
    @Json(name = "divisoEmissione")
    val divisoEmissione: String? = null,
    /**Divisa di trattazione del titolo
     */
    @Json(name = "divisoTrattazione")
    val divisoTrattazione: String? = null,
    /**Quantità
     */
    @Json(name = "quantita")
    val quantita: Double? = null,
    /**Prezzo
     */
    @Json(name = "prezzo")
    val prezzo: Double? = null,
    /**Tasso di cambio
     */
    @Json(name = "cambio")
    val cambio: Double? = null,
    /**Controvalore in divisa
     */
    @Json(name = "controvaloreDivisa")
    val controvaloreDivisa: Double? = null,
    /**Controvalore in EURO
     */
    @Json(name = "controvaloreEuro")
    val controvaloreEuro: Double? = null,
    /**Data del prezzo
     */
    @Json(name = "dataPrezzo")
    val dataPrezzo: OffsetDateTime? = null,
    /**Dietimo percentuale
     */
    @Json(name = "dietimoPercentuale")
    val dietimoPercentuale: Double? = null,
    /**Prezzo fiscale
     */
    @Json(name = "prezzoFiscale")
    val prezzoFiscale: Double? = null,
    /**Tasso di cambio fiscale
     */
    @Json(name = "cambioFiscale")
    val cambioFiscale: Double? = null,
    /**Data fiscale
     */
    @Json(name = "dataFiscale")
    val dataFiscale: OffsetDateTime? = null,
    /**Rateo
     */
    @Json(name = "rateo")
    val rateo: Double? = null,
    /**Ritenuta fiscale
     */
    @Json(name = "ritenutaFiscale")
    val ritenutaFiscale: Double? = null,
    /**Ritenuta fiscale maturata
     */
    @Json(name = "ritenutaFiscaleMaturata")
    val ritenutaFiscaleMaturata: Double? = null,
    /**Controvalore garanzia
     */
    @Json(name = "controvaloreGaranzia")
    val controvaloreGaranzia: Double? = null,
    /**Tasso lordo
     */
    @Json(name = "tassoLordo")
    val tassoLordo: Double? = null,
    /**Controvalore fiscale in EURO
     */
    @Json(name = "controvaloreFiscaleEuro")
    val controvaloreFiscaleEuro: Double? = null,
    /**Controvalore fiscale in divisa
     */
    @Json(name = "controvaloreFiscaleDivisa")
    val controvaloreFiscaleDivisa: Double? = null,
    /**Minusvalenza/plusvalenza
     */
    @Json(name = "minusPlus")
    val minusPlus: Double? = null,
    /**Minusvalenza/plusvalenza in EUR
     */
    @Json(name = "minusPlusControvaloreEuro")
    val minusPlusControvaloreEuro: Double? = null,
    /**Codice del mercato
     */
    @Json(name = "mercato")
    val mercato: String? = null,
    /**Codice del mercato esterno
     */
    @Json(name = "mercatoEsterno")
    val mercatoEsterno: String? = null,
    /**Indica se il titolo è trattabile
     */
    @Json(name = "titoloTrattabile")
    val titoloTrattabile: Boolean? = null,
    /**Codice titolo
     */
    @Json(name = "codiceTitolo")
    val codiceTitolo: String? = null,
    /**Indica se è visualizzabile la scheda titolo
     */
    @Json(name = "visualizzaSchedaTitolo")
    val visualizzaSchedaTitolo: Boolean? = null,
    /**Indica se è visualizzabile il pdf KIID
     */
    @Json(name = "visualizzaPdfKiid")
    val visualizzaPdfKiid: Boolean? = null
)
