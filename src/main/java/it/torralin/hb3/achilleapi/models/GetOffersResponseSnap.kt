package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Rappresentazione del DTO di ritorno di un snapshot di getOffers
 */
@JsonClass(generateAdapter = true)
data class GetOffersResponseSnap(
	@Json(name = "offers") val offers: List<Offerta>? = null,
)
