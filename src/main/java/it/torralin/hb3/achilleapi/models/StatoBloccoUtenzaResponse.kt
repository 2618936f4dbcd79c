/*
 * Response with two required strings, stato and descrizione, and an optional extraData that
 * defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatoBloccoUtenzaResponse(
    @Json(name = "stato")
    val stato: String,
    @Json(name = "descrizione")
    val descrizione: String,
    @Json(name = "extraData")
    val extraData: ExtraDataStatoUtenzaResponse? = null
)
