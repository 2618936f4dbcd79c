/*
 * Holds two optional Strings, a Double and an Int, each defaulting to null so a missing JSON key
 * reads as null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Limiti (

    @Json(name = "codiceLimite")
    val codiceLimite : String? = null,

    @Json(name = "periodoValidita")
    val periodoValidita : String? = null,

    @Json(name = "saldo")
    val saldo : Double? = null,

    @Json(name = "numeroPermesso")
    val numeroPermesso: Int? = null
)
