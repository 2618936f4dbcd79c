/*
 * Wraps the list of help entries under the JSON key help.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpWcmList(

	@Json(name = "help")
val help: List<HelpWcm>? = null
)
