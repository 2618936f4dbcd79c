/*
 * Holds four optional flags that are read from and written to JSON under the same names. Each
 * defaults to null, so a missing key leaves its flag null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalControl (
  @Json(name = "controlEnabled")
  val controlEnabled: Boolean? = null,

  @Json(name = "isControlEnabled")
  val isControlEnabled: Boolean? = null,

  @Json(name = "shouldAlertOnDecline")
  val shouldAlertOnDecline: Boolean? = null,

  @Json(name = "shouldDeclineAll")
  val shouldDeclineAll: Boolean? = null
)
