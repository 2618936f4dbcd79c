/*
 * JSON model of one string and one string list, both nullable and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabellaCostiPCT(
    @Json(name = "testata") val testata: String? = null,
    @Json(name = "dati") val dati: List<String?>? = null
)
