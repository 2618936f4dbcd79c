/*
 * Holds an optional process count as a Long and an optional enable flag, both defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriFirmaDocumenti(
    @Json(name = "numeroProcessi") val numeroProcessi: Long? = null,
    @Json(name = "abilitazione") val abilitazione: Boolean? = null
)
