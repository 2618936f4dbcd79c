/*
 * Holds four nullable fields bound to the JSON keys id, predefinito, alias and intestazione, each
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfiloRapportoLight(
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "predefinito")
    val predefinito: Boolean? = null,
    @Json(name = "alias")
    val alias: String? = null,
    @Json(name = "intestazione")
    val intestazione: String? = null
)
