/*
 * Two nullable Doubles, cambio and controvalore, each defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Spread(
    @Json(name = "cambio")
	val cambio: Double? = null,

    @Json(name = "controvalore")
	val controvalore: Double? = null
)
