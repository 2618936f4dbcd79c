/*
 * Holds the figures of a peer comparison: a currency, plus an average and a whole-number
 * percentage each for p1, p2, user and community.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any name missing from the JSON simply leaves that property
 * null.
 */
@JsonClass(generateAdapter = true)
data class WidgetPeerResult(
  @Json(name = "currency")
  val currency: String? = null,
  @Json(name = "p1Average")
  val p1Average: Double? = null,
  @Json(name = "p1AveragePercentage")
  val p1AveragePercentage: Int? = null,
  @Json(name = "p2Average")
  val p2Average: Double? = null,
  @Json(name = "p2AveragePercentage")
  val p2AveragePercentage: Int? = null,
  @Json(name = "userAverage")
  val userAverage: Double? = null,
  @Json(name = "userAveragePercentage")
  val userAveragePercentage: Int? = null,
  @Json(name = "communityAverage")
  val communityAverage: Double? = null,
  @Json(name = "communityAveragePercentage")
  val communityAveragePercentage: Int? = null
)
