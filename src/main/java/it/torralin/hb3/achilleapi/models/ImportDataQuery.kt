/*
 * Carries one optional flag, eliminaDuplicazioni, which stays null unless the JSON supplies it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImportDataQuery(

	@Json(name = "eliminaDuplicazioni")
val eliminaDuplicazioni: Boolean? = null
)
