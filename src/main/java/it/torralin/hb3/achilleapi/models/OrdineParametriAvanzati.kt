/*
 * Carries an order's advanced options as decoded from JSON. Most settings arrive as a list of
 * strings with a matching Default property beside it, and stop behaviour is set by boolean flags.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * validitaDataScadenzaDefault is an OffsetDateTime, and Moshi has no built-in adapter for it. The
 * Moshi instance must therefore have one registered, or creating this class's generated adapter
 * throws an error.
 */
@JsonClass(generateAdapter = true)
data class OrdineParametriAvanzati (
		@Json(name="esecuzioneDefault") val esecuzioneDefault: String? = null,  
		@Json(name="esecuzione") val esecuzione: List<String>? = null,  
		@Json(name="prezzoDefault") val prezzoDefault: String? = null,
		@Json(name="prezzo") val prezzo: List<String>? = null,  
		@Json(name="prezzoStopCondition") val prezzoStopCondition: List<String>? = null,  
		@Json(name="quantitaDefault") val quantitaDefault: String? = null,
		@Json(name="quantita") val quantita: List<String>? = null,  
		@Json(name="validitaDefault") val validitaDefault: String? = null,
		@Json(name="validita") val validita: List<String>? = null,  
		@Json(name="validitaDataScadenza") val validitaDataScadenza: List<String>? = null,  
		@Json(name="validitaDataScadenzaDefault") val validitaDataScadenzaDefault: OffsetDateTime? = null,
		@Json(name="stopLoss") val stopLoss: Boolean? = null,  
		@Json(name="stopConditionDefault") val stopConditionDefault: String? = null,
		@Json(name="stopCondition") val stopCondition: List<String>? = null,  
		@Json(name="stopOrderForzaPrezzo") val stopOrderForzaPrezzo: Boolean? = null,  
		@Json(name="stopOrderPrezzoDefault") val stopOrderPrezzoDefault: String? = null
)
