/*
 * Holds the fields of a request that Moshi reads from and writes to JSON objects, with each key
 * named by a @Json annotation. Five properties have no default and so must arrive in the JSON.
 * Every other property defaults to null when its key is absent. The nested enum limits operazione
 * to two wire strings.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class RimborsoRequest(
	@Json(name = "contoDossier")
	val contoDossier: Long, 
	@Json(name = "societa")
	val societa: String, 
	@Json(name = "codiceFondo")
	val codiceFondo: String, 
	@Json(name = "numeroContratto")
	val numeroContratto: String, 
	@Json(name = "rimborsoTotale")
	val rimborsoTotale: Boolean, 
	@Json(name = "id")
	val id: String? = null, 
	@Json(name = "codiceRapporto")
	val codiceRapporto: Long? = null, 
	@Json(name = "operazione")
	val operazione: Operazione? = null, 
	@Json(name = "isinFondo")
	val isinFondo: String? = null, 
	@Json(name = "numQuote")
	val numQuote: Double? = null, 
	@Json(name = "importoRimborso")
	val importoRimborso: Double? = null, 
	@Json(name = "nome")
	val nome: String? = null, 
	@Json(name = "cognome")
	val cognome: String? = null, 
	@Json(name = "indirizzo")
	val indirizzo: String? = null, 
	@Json(name = "cap")
	val cap: String? = null, 
	@Json(name = "comune")
	val comune: String? = null, 
	@Json(name = "provincia")
	val provincia: String? = null, 
	@Json(name = "iban")
	val iban: String? = null, 
	@Json(name = "bic")
	val bic: String? = null, 
	@Json(name = "dataValuta")
	val dataValuta: OffsetDateTime? = null, 
	@Json(name = "checkConflittoInteressi")
	val checkConflittoInteressi: Boolean? = null, 
	@Json(name = "stato")
	val stato: String? = null, 
	@Json(name = "ccAccredito")
	val ccAccredito: String? = null
) {

	/**
	 * Values: fONDI,sICAV
	 */
	enum class Operazione(private val value: String) {
		@Json(name = "FONDI") fONDI("FONDI"),
		@Json(name = "SICAV") sICAV("SICAV"),
	}

}
