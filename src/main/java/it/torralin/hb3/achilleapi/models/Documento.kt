/*
 * Holds codiceTipo, descrizioneTipo, numero, data and ente as optional strings under JSON names of
 * the same spelling, each defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Documento(
    @Json(name = "codiceTipo")
    val codiceTipo: String? = null,

    @Json(name = "descrizioneTipo")
    val descrizioneTipo: String? = null,

    @Json(name = "numero")
    val numero: String? = null,

    @Json(name = "data")
    val data: String? = null,

    @Json(name = "ente")
    val ente: String? = null
)
