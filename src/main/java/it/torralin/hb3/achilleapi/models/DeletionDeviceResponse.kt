/*
 * Moshi model holding one nullable Boolean read from the JSON key deletion.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeletionDeviceResponse (

	@Json(name = "deletion")
	val deletion: Boolean? = null
)
