/*
 * Carries one rechargeable-card top-up as an immutable DataModel. It holds the card and account,
 * amount, currency, timestamps, fees, reference numbers, outcome fields, sharing entries, and
 * links to a draft or one-click entry. All fields default to null, so a partly filled record can
 * be built. StatoDisposizione holds the order's state.
 */
package it.torralin.hb3.domain.models.rechargablecard

import java.util.Date

import app.domain.models.DataModel
import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.f24.F24Sent
import app.core.shared.domain.models.bozza.BozzaInfo

data class CDRicaricaCarte (
	val contoValrenex: Long? = null,
	val pan: String? = null,
	val importo: Double? = null,
	val tipoCarta: String? = null,
    val id: Long? = null,
    val divisa: String? = null,
    val condivisione: List<Sharing?>? = null,

    val statoDisposizione: StatoDisposizione? = null,
    val dataOraCompilazione: Date? = null,
    val dataOraRisposta: Date? = null,
    val rrn: String? = null,
    val annoRrn: Int? = null,
    val commissioneOperazione: Double? = null,
    val commissioneServizio: Double? = null,
    val totaleValrenex: Double? = null,
    val importoResiduo: Double? = null,
    val divisaResiduo: String? = null,
    val statoCarta: String? = null,
    val rrnVerifica: String? = null,
    val idRichiesta: String? = null,
    val dataOraAutorizzazione: Date? = null,
    val stato: String? = null,
    val esito: String? = null,
    val nomeTitolare: String? = null,
    val bozza: BozzaInfo? = null,
    val inviato: F24Sent? = null,
    val idBozzaCollegata: Long? = null,
    val idOneClickCollegata: Long? = null,
    val aggiungiRubrica: Boolean? = null,
    val aggiungi1click: Boolean? = null,

): DataModel {
    
	/**
	 * Constant names start lower-case while the private value keeps the upper-case form with
	 * underscores, e.g. nONAUTORIZZATO maps to NON_AUTORIZZATO. Code outside the enum cannot read
	 * that value.
	 */
	enum class StatoDisposizione(private val value: String) {
		nONAUTORIZZATO("NON_AUTORIZZATO"),
		iNCORSO("IN_CORSO"),
		iNVIATO("INVIATO"),
		eSITOINCERTO("ESITO_INCERTO"),
		rEVOCATO("REVOCATO");
	}

}
