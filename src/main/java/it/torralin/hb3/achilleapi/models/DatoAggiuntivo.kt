/*
 * Moshi model for one JSON object with five optional properties, four strings and an Int; a key
 * missing from the JSON leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatoAggiuntivo (

	@Json(name = "tipoOperazione")
	val tipoOperazione: String? = null,

	@Json(name = "codice")
	val codice: Int? = null,

	@Json(name = "valore")
	val valore: String? = null,

	@Json(name = "messaggioErrore")
	val messaggioErrore: String? = null,

	@Json(name = "esito")
	val esito: String? = null
)
