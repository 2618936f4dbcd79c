/*
 * Holds one help entry as sent in JSON; every property is nullable and defaults to null, so a
 * missing key and an explicit JSON null give the same value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpWcm(

	@Json(name = "idHelp")
val idHelp: Int? = null,

	@Json(name = "funzione")
val funzione: String? = null,

	@Json(name = "testo")
val testo: String? = null,

	@Json(name = "lingua")
val lingua: String? = null,

	@Json(name = "videoLink")
val videoLink: String? = null,

	@Json(name = "immagineLink")
val immagineLink: String? = null,

	@Json(name = "allegatoId")
val allegatoId: Long? = null,

	@Json(name = "immagine")
val immagine: String? = null,

	@Json(name = "nomeImmagine")
val nomeImmagine: String? = null,

	@Json(name = "contentType")
val contentType: String? = null
)
