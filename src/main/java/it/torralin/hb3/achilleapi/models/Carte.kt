/*
 * Holds six optional card fields mapped to same-named JSON keys: codiceRapporto as a Long and the
 * rest as strings, each null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Carte(

    @Json(name = "panMascherato")
    val panMascherato: String? = null,

    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null,

    @Json(name = "pan")
    val pan: String? = null,

    @Json(name = "intestazione")
    val intestazione: String? = null,

    @Json(name = "alias")
    val alias: String? = null,

    @Json(name = "tipoCarta")
    val tipoCarta: String? = null
)
