/*
 * Carries a list of GlobalControl entries and a documentId. Both are optional and stay null when
 * absent from the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalControlRequest (
  @Json(name = "globalControls")
  val globalControls: List<GlobalControl>? = null,

  @Json(name = "documentId")
  val documentId: String? = null
)
