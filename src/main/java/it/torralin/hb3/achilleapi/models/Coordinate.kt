/*
 * Geographic point whose two required fields map to the JSON keys latitudine and longitudine.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coordinate(
  @Json(name = "latitudine")
  val latitude: Double,
  @Json(name = "longitudine")
  val longitude: Double
)
