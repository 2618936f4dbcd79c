/*
 * Describes the JSON object handled by ConfrontoTransazioniQueryJsonAdapter: five nullable
 * properties that default to null, with the keys set_p1 and set_p2 mapped to setP1 and setP2.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfrontoTransazioniQuery(
  @Json(name="cat") val cat: Int? = null,
  @Json(name="set_p1") val setP1: List<String>? = null,
  @Json(name="set_p2") val setP2: List<String>? = null,
  @Json(name="isWidget") val isWidget: Boolean? = null,
  @Json(name="type") val type: Int? = null
)
