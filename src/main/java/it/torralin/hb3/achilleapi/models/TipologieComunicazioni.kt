/*
 * Model holding tipologie, an optional list of string lists that defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TipologieComunicazioni(
    @param:Json(name = "tipologie")
    val tipologie: List<List<String>>? = null
)
