/*
 * Holds one date string and its movement list, each optional and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DateMovements(
    @Json(name = "date") val date: String? = null,
    @Json(name = "movements") val movements: List<DateMovement>? = null
)
