/*
 * Wraps a list of GlossarioWcm entries read from the voci key. The list is null when the key is
 * missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlossarioWcmList (
  @Json(name = "voci")
  val voci: List<GlossarioWcm>? = null
)
