package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param codice codice divisa
 */

@JsonClass(generateAdapter = true)
data class Divisa (
    @Json(name = "codice")
    val codice: kotlin.String? = null,
    @Json(name = "descrizione")
    val descrizione: kotlin.String? = null
)
