package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * A missing "bolle" key leaves the list null, not empty.
 */
@s(generateAdapter = true)
data class Bolle(
    @q(name = "bolle")
    val bolle: List<ElementoBolle>? = null
)
