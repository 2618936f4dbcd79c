/*
 * Moshi model carrying an optional list of strings under the key tags.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteTags (

	@Json(name = "tags")
	val tags: List<String>? = null
)
