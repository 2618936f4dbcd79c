/*
 * Moshi model whose single inviato string is required and cannot be null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtraDataStatoUtenzaResponse(
    @Json(name = "inviato")
    val inviato: String
)
