/*
 * Holds one optional integer id read from the JSON key id.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateResult(
    @Json(name = "id") val id: Int? = null
)
