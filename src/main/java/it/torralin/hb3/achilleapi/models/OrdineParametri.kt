/*
 * Holds the parameters of a buy or sell order on a security as decoded from JSON by Moshi, with
 * each property bound through @Json to the key of the same name. Every property is nullable and
 * defaults to null, so a key missing from the payload leaves that property null instead of failing
 * the parse. Markets, account balance, quotes and advanced parameters are nested objects decoded
 * by their own model classes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdineParametri (
		@Json(name="codiceIsin") val codiceIsin: String? = null, 	//ISIN titolo compravendita
		@Json(name="prezzoLimitato") val prezzoLimitato: Boolean? = null,  
		@Json(name="mercato") val mercato: String? = null,
		@Json(name="mercati") val mercati: List<OrdineParametriMercato>? = null,
		@Json(name="mercatiSelezione") val mercatiSelezione: Boolean? = null,  
		@Json(name="descTitolo") val descTitolo: String? = null, 	//Descrizione Titolo in compravendita
		@Json(name="divisa") val divisa: String? = null, 	//Divisa di scambio del titolo
		@Json(name="saldoTitolo") val saldoTitolo: Double? = null,
		@Json(name="aliasContoCollegato") val aliasContoCollegato: String? = null,
		@Json(name="ibanContoCollegato") val ibanContoCollegato: String? = null, 	//Iban del conto corrente collegato all'ordine
		@Json(name="saldoConto") val saldoConto: OrdineParametriSaldoConto? = null,
		@Json(name="quotazioni") val quotazioni: OrdineParametriQuotazioni? = null,
		@Json(name="parametriAvanzati") val parametriAvanzati: OrdineParametriAvanzati? = null, 	
		@Json(name="visualizzaSchedaTitolo") val visualizzaSchedaTitolo: Boolean? = null,  
		@Json(name="visualizzaPdfKiid") val visualizzaPdfKiid: Boolean? = null,  
		@Json(name="indicativoTitolo") val indicativoTitolo: Int? = null,
		@Json(name="titolo") val titolo: Long? = null,
		@Json(name="tipoTitolo") val tipoTitolo: Int? = null,
		@Json(name="divisore") val divisore: Long? = null,
		@Json(name="mercatiOrdine") val mercatiOrdine: List<String>? = null,
		@Json(name="sePrezzoLimite") val sePrezzoLimite: Boolean? = null,  
		@Json(name="controvaloreTitoloDivisa") val controvaloreTitoloDivisa: String? = null,
		@Json(name="controvaloreTitoloSaldoDivisa") val controvaloreTitoloSaldoDivisa: Double? = null,
		@Json(name="controvaloreTitoloSaldoEuro") val controvaloreTitoloSaldoEuro: Double? = null
)
