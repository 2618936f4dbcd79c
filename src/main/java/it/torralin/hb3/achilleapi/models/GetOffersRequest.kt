package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Get offers request
 */
@JsonClass(generateAdapter = true)
data class GetOffersRequest(
	// uuid v4
	@Json(name = "sessionID") val sessionID: String? = null,
	// If <=0 vuol dire tutti, altrimenti vuol dire numero richiesto degli offers
	@Json(name = "numberOfOffers") val numberOfOffers: Int? = null,
	// Codice identificativo univoco dell'interazione
	@Json(name = "interactionPoint") val interactionPoint: String? = null,
	// ndg cliente
	@Json(name = "ndg") val ndg: String? = null,
	// ABI ( quindi banca appartenente ad Evmera )
	@Json(name = "abi") val abi: String? = null,
	// eventuali parametri extra presi dall'implementazione customer specific di Get Offers
	@Json(name = "parameters") val parameters: Map<String, String>? = null
)
