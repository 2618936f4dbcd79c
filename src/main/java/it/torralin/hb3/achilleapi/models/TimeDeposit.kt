/*
 * Describes one time deposit as exchanged in JSON, with Moshi generating its adapter from the
 * annotated constructor. Each property is bound to a wire key through @Json, so Kotlin names may
 * change without altering the JSON. Amounts and rates are Doubles, dates are OffsetDateTime
 * values, and the Condivisione, Bozza and Inviato types are nested objects within the deposit. Two
 * nested enums turn the status strings into typed constants.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Only contoValrenex, importo and dataDecorrenza have no default, so every construction must
 * supply them; all other fields fall back to null when omitted. Being a data class, equality and
 * copy cover every field, so two instances differing only in id or a status are unequal.
 */
@JsonClass(generateAdapter = true)
data class TimeDeposit(
		@Json(name = "contoValrenex") val contoValrenex: Long,
		@Json(name = "importo") val importo: Double,
		@Json(name = "dataDecorrenza") val dataDecorrenza: OffsetDateTime,
		@Json(name = "id") val id: Long? = null,
		@Json(name = "statoDisposizione") val statoDisposizione: StatoDisposizione? = null,
		@Json(name = "listino") val listino: String? = null,
		@Json(name = "durata") val durata: Int? = null,
		@Json(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,
		@Json(name = "tassoOperazione") val tassoOperazione: Double? = null,
		@Json(name = "interessi") val interessi: Double? = null,
		@Json(name = "tipoInteressi") val tipoInteressi: String? = null,
		@Json(name = "penale") val penale: Double? = null,
		@Json(name = "tipoPenale") val tipoPenale: String? = null,
		@Json(name = "commissione") val commissione: Double? = null,
		@Json(name = "tipoCommissioni") val tipoCommissioni: String? = null,
		@Json(name = "ritenutaFiscale") val ritenutaFiscale: Double? = null,
		@Json(name = "tassoPenale") val tassoPenale: Double? = null,
		@Json(name = "esecuzione") val esecuzione: OffsetDateTime? = null,
		@Json(name = "descrizioneTasso") val descrizioneTasso: String? = null,
		@Json(name = "descrizioneProdotto") val descrizioneProdotto: String? = null,
		@Json(name = "descrizioneInteressi") val descrizioneInteressi: String? = null,
		@Json(name = "importoMinimo") val importoMinimo: Double? = null,
		@Json(name = "importoMassimo") val importoMassimo: Double? = null,
		@Json(name = "importoMultiplo") val importoMultiplo: Double? = null,
		@Json(name = "importoScadenza") val importoScadenza: Double? = null,
		@Json(name = "statoOperazione") val statoOperazione: String? = null,
		@Json(name = "isRevocabile") val isRevocabile: Boolean? = null,
		@Json(name = "dataEstenzione") val dataEstenzione: OffsetDateTime? = null,
		@Json(name = "condivisione") val condivisione: List<Condivisione>? = null,
		@Json(name = "bozza") val bozza: Bozza? = null,
		@Json(name = "inviato") val inviato: Inviato? = null,
		@Json(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null,
		@Json(name = "numeroOperazione") val numeroOperazione: Long? = null,
		@Json(name = "statoApertura") val statoApertura: StatoApertura? = null,
) {

	// Moshi reads and writes each constant by the name in its @Json annotation, not by the
	// constant's Kotlin name, so the wire string INVIATO decodes to iNVIATO.
	enum class StatoDisposizione(private val value: String) {
		@Json(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
		@Json(name = "IN_CORSO") iNCORSO("IN_CORSO"),
		@Json(name = "INVIATO") iNVIATO("INVIATO"),
		@Json(name = "ESITO_INCERTO") eSITOINCERTO("ESITO_INCERTO"),
		@Json(name = "REVOCATO") rEVOCATO("REVOCATO");

	}

	// Shares the string IN_CORSO with StatoDisposizione, but each enum is its own type, so the
	// same JSON value yields StatoDisposizione.iNCORSO in statoDisposizione and
	// StatoApertura.iNCORSO in statoApertura.
	enum class StatoApertura(private val value: String) {
		@Json(name = "BLOCCATO") bLOCCATO("BLOCCATO"),
		@Json(name = "ELABORATO") eLABORATO("ELABORATO"),
		@Json(name = "IN_CORSO") iNCORSO("IN_CORSO");
	}
}
