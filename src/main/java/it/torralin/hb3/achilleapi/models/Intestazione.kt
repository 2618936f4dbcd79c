/*
 * Moshi-mapped model of three nullable strings, cognome, nome and attivita, each defaulting to
 * null when its JSON key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Intestazione(
	@Json(name = "cognome") val cognome: String? = null,
	@Json(name = "nome") val nome: String? = null,
	@Json(name = "attivita") val attivita: String? = null
)
