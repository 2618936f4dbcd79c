/*
 * Holds three required strings and an optional id for JSON mapping; only id may be omitted,
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlloClasseUtente(
    @Json(name = "selectedClass") val selectedClass: String,
    @Json(name = "ccValrenex") val ccValrenex: String,
    @Json(name = "ccValrenexCed") val ccValrenexCed: String,
    @Json(name = "id") val id: Long? = null
)
