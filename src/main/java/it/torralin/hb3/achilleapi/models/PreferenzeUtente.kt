/*
 * A map of preference names to values, which stays null unless a mappaPreferenze key supplies it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenzeUtente (

  @Json(name="mappaPreferenze") val mappaPreferenze: Map<String, String>? = null
)
