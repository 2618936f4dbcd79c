/*
 * Moshi model with one optional field holding the "dordedexPredefiniti" list, null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DordedexPredefiniti(
  @Json(name = "dordedexPredefiniti")
  val dordedexPredefiniti: List<RapportoPerServizio>? = null,
)
