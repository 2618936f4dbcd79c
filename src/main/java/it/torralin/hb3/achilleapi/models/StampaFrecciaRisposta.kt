/*
 * Wraps a single nullable stampa string, which defaults to null when the key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StampaFrecciaRisposta(
    @Json(name = "stampa")
	val stampa: String? = null
)
