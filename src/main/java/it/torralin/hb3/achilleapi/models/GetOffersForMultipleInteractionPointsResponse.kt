package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response da chiamata getOffersForMultipleInteractionPoints
 */
@JsonClass(generateAdapter = true)
data class GetOffersForMultipleInteractionPointsResponse(
	// Status della chiamata (fatta a livello di piattaforma e non ad una singola interazione)
	@Json(name = "batchStatusCode") val batchStatusCode: Int? = null,
	// Response del confronto (SOAP structure)
	@Json(name = "responses") val responses: List<InteractserviceXsdResponse>? = null
)
