/*
 * Holds two optional boolean flags, each null by default, converted by CanaleJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Canale(
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "selected") val selected: Boolean? = null
)
