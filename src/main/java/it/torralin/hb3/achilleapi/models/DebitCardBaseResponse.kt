/*
 * Moshi model wrapping one optional error property, null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DebitCardBaseResponse (

	@Json(name = "error")
	val error: Error? = null
)
