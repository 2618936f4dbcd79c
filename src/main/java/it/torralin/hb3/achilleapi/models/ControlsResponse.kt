/*
 * Response wrapper carrying an optional error and an optional resource, both null when omitted.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlsResponse(
  @Json(name = "error")
  val error: Error? = null,
  @Json(name = "resource")
  val resource: Resource? = null
)
