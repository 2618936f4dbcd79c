/*
 * Five optional fields, three strings and two booleans, each defaulting to null and bound to the
 * JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServizioOperativoOutput(
    @Json(name = "idServizio")
    val idServizio: String? = null,
    @Json(name = "idStrumento")
    val idStrumento: String? = null,
    @Json(name = "iban")
    val iban: String? = null,
    @Json(name = "defaultRicezione")
    val defaultRicezione: Boolean? = null,
    @Json(name = "defaultInvio")
    val defaultInvio: Boolean? = null
)
