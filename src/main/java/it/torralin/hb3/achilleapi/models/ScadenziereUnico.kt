/*
 * Carries two optional Int fields, anno and progressivo, each defaulting to null and mapped to the
 * JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScadenziereUnico(

    /** Anno di registrazione */
    @Json(name = "anno")
    val anno: Int? = null,

    /** Progressivo di registrazione */
    @Json(name = "progressivo")
    val progressivo: Int? = null
)
