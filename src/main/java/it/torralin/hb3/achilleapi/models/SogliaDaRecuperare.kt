/*
 * Holds a type with minimum, maximum and set values. Every field is nullable and defaults to null
 * when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SogliaDaRecuperare (

    @Json(name = "tipoSoglia")
    val tipoSoglia: String? = null,

    @Json(name = "sogliaMinima")
    val sogliaMinima: Double? = null,

    @Json(name = "sogliaMassima")
    val sogliaMassima: Double? = null,

    @Json(name = "sogliaImpostata")
    val sogliaImpostata: Double? = null

)
