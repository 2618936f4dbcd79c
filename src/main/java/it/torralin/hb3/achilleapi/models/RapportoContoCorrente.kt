/*
 * Holds the nullable servizio, filiale and conto values, each defaulting to null and mapped to
 * JSON through Moshi.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RapportoContoCorrente(

    @Json(name = "servizio")
    val servizio: Int? = null,

    @Json(name = "filiale")
    val filiale: Int? = null,

    @Json(name = "conto")
    val conto: Long? = null
)
