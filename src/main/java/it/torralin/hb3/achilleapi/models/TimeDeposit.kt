package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * Only contoValrenex, importo and dataDecorrenza have no default, so every construction must
 * supply them; all other fields fall back to null when omitted. Being a data class, equality and
 * copy cover every field, so two instances differing only in id or a status are unequal.
 */
@s(generateAdapter = true)
data class TimeDeposit(
		@q(name = "contoValrenex") val contoValrenex: Long,
		@q(name = "importo") val importo: Double,
		@q(name = "dataDecorrenza") val dataDecorrenza: OffsetDateTime,
		@q(name = "id") val id: Long? = null,
		@q(name = "statoDisposizione") val statoDisposizione: StatoDisposizione? = null,
		@q(name = "listino") val listino: String? = null,
		@q(name = "durata") val durata: Int? = null,
		@q(name = "dataScadenza") val dataScadenza: OffsetDateTime? = null,
		@q(name = "tassoOperazione") val tassoOperazione: Double? = null,
		@q(name = "interessi") val interessi: Double? = null,
		@q(name = "tipoInteressi") val tipoInteressi: String? = null,
		@q(name = "penale") val penale: Double? = null,
		@q(name = "tipoPenale") val tipoPenale: String? = null,
		@q(name = "commissione") val commissione: Double? = null,
		@q(name = "tipoCommissioni") val tipoCommissioni: String? = null,
		@q(name = "ritenutaFiscale") val ritenutaFiscale: Double? = null,
		@q(name = "tassoPenale") val tassoPenale: Double? = null,
		@q(name = "esecuzione") val esecuzione: OffsetDateTime? = null,
		@q(name = "descrizioneTasso") val descrizioneTasso: String? = null,
		@q(name = "descrizioneProdotto") val descrizioneProdotto: String? = null,
		@q(name = "descrizioneInteressi") val descrizioneInteressi: String? = null,
		@q(name = "importoMinimo") val importoMinimo: Double? = null,
		@q(name = "importoMassimo") val importoMassimo: Double? = null,
		@q(name = "importoMultiplo") val importoMultiplo: Double? = null,
		@q(name = "importoScadenza") val importoScadenza: Double? = null,
		@q(name = "statoOperazione") val statoOperazione: String? = null,
		@q(name = "isRevocabile") val isRevocabile: Boolean? = null,
		@q(name = "dataEstenzione") val dataEstenzione: OffsetDateTime? = null,
		@q(name = "condivisione") val condivisione: List<Condivisione>? = null,
		@q(name = "bozza") val bozza: Bozza? = null,
		@q(name = "inviato") val inviato: Inviato? = null,
		@q(name = "idBozzaCollegata") val idBozzaCollegata: Long? = null,
		@q(name = "numeroOperazione") val numeroOperazione: Long? = null,
		@q(name = "statoApertura") val statoApertura: StatoApertura? = null,
) {

	// Constant names are the carried string with underscores dropped and the first letter
	// lower-cased, e.g. NON_AUTORIZZATO becomes nONAUTORIZZATO. Each constant passes the same
	// string as its annotation name.
	enum class StatoDisposizione(private val value: String) {
		@q(name = "NON_AUTORIZZATO") nONAUTORIZZATO("NON_AUTORIZZATO"),
		@q(name = "IN_CORSO") iNCORSO("IN_CORSO"),
		@q(name = "INVIATO") iNVIATO("INVIATO"),
		@q(name = "ESITO_INCERTO") eSITOINCERTO("ESITO_INCERTO"),
		@q(name = "REVOCATO") rEVOCATO("REVOCATO");

	}

	// IN_CORSO also occurs in StatoDisposizione, but the enums are separate types, so their
	// constants never compare equal.
	enum class StatoApertura(private val value: String) {
		@q(name = "BLOCCATO") bLOCCATO("BLOCCATO"),
		@q(name = "ELABORATO") eLABORATO("ELABORATO"),
		@q(name = "IN_CORSO") iNCORSO("IN_CORSO");
	}
}
