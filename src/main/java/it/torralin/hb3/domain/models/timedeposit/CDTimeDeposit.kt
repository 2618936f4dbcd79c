/*
 * Holds one time deposit record as a data class implementing DataModel, with two nested enums for
 * its disposition and opening states. Each enum constant keeps a private string, so outside code
 * sees the constant and not the string.
 */
package it.torralin.hb3.domain.models.timedeposit

import app.domain.models.DataModel
import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.f24.F24Sent
import app.core.shared.domain.models.bozza.BozzaInfo
import java.util.Date

/**
 * Only contoValrenex, importo, dataDecorrenza and condivisione lack defaults, so every other field
 * may be null. isExpanded is the one var and, as a constructor property, takes part in equals and
 * hashCode.
 */
data class CDTimeDeposit(
	val contoValrenex: Long,
	val importo: Double,
	val dataDecorrenza: Date,
	val id: Long? = null,
	val statoDisposizione: StatoDisposizione? = null,
	val listino: String? = null,
	val durata: Int? = null,
	val dataScadenza: Date? = null,
	val tassoOperazione: Double? = null,
	val interessi: Double? = null,
	val tipoInteressi: String? = null,
	val penale: Double? = null,
	val tipoPenale: String? = null,
	val commissione: Double? = null,
	val tipoCommissioni: String? = null,
	val ritenutaFiscale: Double? = null,
	val tassoPenale: Double? = null,
	val esecuzione: Date? = null,
	val descrizioneTasso: String? = null,
	val descrizioneProdotto: String? = null,
	val descrizioneInteressi: String? = null,
	val importoMinimo: Double? = null,
	val importoMassimo: Double? = null,
	val importoMultiplo: Double? = null,
	val importoScadenza: Double? = null,
	val statoOperazione: String? = null,
	val isRevocabile: Boolean? = null,
	val dataEstenzione: Date? = null,
	val condivisione: List<Sharing>,
	val bozza: BozzaInfo? = null,
	val inviato: F24Sent? = null,
	val idBozzaCollegata: Long? = null,
	val numeroOperazione: Long? = null,
	val statoApertura: StatoApertura? = null,
	val isRapportoAcquisto: Boolean? = null,
	var isExpanded: Boolean = false,
) : DataModel {
	/**
	 * Constant names are the stored strings with underscores dropped and the first letter
	 * lowercased, so NON_AUTORIZZATO becomes nONAUTORIZZATO. The value field is private and
	 * nothing here reads it.
	 */
	enum class StatoDisposizione(private val value: String) {
		nONAUTORIZZATO("NON_AUTORIZZATO"),
		iNCORSO("IN_CORSO"),
		iNVIATO("INVIATO"),
		eSITOINCERTO("ESITO_INCERTO"),
		rEVOCATO("REVOCATO")
	}

	/**
	 * Holds the same IN_CORSO string as StatoDisposizione.iNCORSO, but the two constants belong to
	 * different enum types and are never equal.
	 */
	enum class StatoApertura(private val value: String) {
		bLOCCATO("BLOCCATO"),
		eLABORATO("ELABORATO"),
		iNCORSO("IN_CORSO")
	}
}
