/*
 * Holds three nullable strings mapped by Moshi to JSON keys of the same names; an absent key
 * leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfermaGenerazione(
    @Json(name = "returnCode")
    val returnCode: String? = null,
    @Json(name = "descrizione")
    val descrizione: String? = null,
    @Json(name = "id")
    val id: String? = null
)
