/*
 * Wrapper whose optional bolle list of ElementoBolle defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Bolle(
    @Json(name = "bolle")
    val bolle: List<ElementoBolle>? = null
)
