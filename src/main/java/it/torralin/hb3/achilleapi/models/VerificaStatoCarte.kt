package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so an empty JSON object is accepted.
 */
@JsonClass(generateAdapter = true)
data class VerificaStatoCarte(
		@Json(name = "cellulare")  val cellulare: String? = null,
		@Json(name = "email")  val email: String? = null,
		@Json(name = "statoAcs")  val statoAcs: String? = null
) {
}
