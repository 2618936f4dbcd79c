package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * contoDossier, societa, codiceFondo, numeroContratto and rimborsoTotale have non-null types and
 * no defaults, so input must supply them. The other eighteen properties default to null, and the
 * adapter's mask bits follow this parameter order.
 */
@s(generateAdapter = true)
data class RimborsoRequest(
	@q(name = "contoDossier")
	val contoDossier: Long, 
	@q(name = "societa")
	val societa: String, 
	@q(name = "codiceFondo")
	val codiceFondo: String, 
	@q(name = "numeroContratto")
	val numeroContratto: String, 
	@q(name = "rimborsoTotale")
	val rimborsoTotale: Boolean, 
	@q(name = "id")
	val id: String? = null, 
	@q(name = "codiceRapporto")
	val codiceRapporto: Long? = null, 
	@q(name = "operazione")
	val operazione: Operazione? = null, 
	@q(name = "isinFondo")
	val isinFondo: String? = null, 
	@q(name = "numQuote")
	val numQuote: Double? = null, 
	@q(name = "importoRimborso")
	val importoRimborso: Double? = null, 
	@q(name = "nome")
	val nome: String? = null, 
	@q(name = "cognome")
	val cognome: String? = null, 
	@q(name = "indirizzo")
	val indirizzo: String? = null, 
	@q(name = "cap")
	val cap: String? = null, 
	@q(name = "comune")
	val comune: String? = null, 
	@q(name = "provincia")
	val provincia: String? = null, 
	@q(name = "iban")
	val iban: String? = null, 
	@q(name = "bic")
	val bic: String? = null, 
	@q(name = "dataValuta")
	val dataValuta: OffsetDateTime? = null, 
	@q(name = "checkConflittoInteressi")
	val checkConflittoInteressi: Boolean? = null, 
	@q(name = "stato")
	val stato: String? = null, 
	@q(name = "ccAccredito")
	val ccAccredito: String? = null
) {

	/**
	 * Values: fONDI,sICAV
	 */
	enum class Operazione(private val value: String) {
		/**
		 * Each constant's string is its name in upper case, and the constant differs from it only
		 * in the case of the first letter.
		 */
		@q(name = "FONDI") fONDI("FONDI"),
		@q(name = "SICAV") sICAV("SICAV"),
	}

}
