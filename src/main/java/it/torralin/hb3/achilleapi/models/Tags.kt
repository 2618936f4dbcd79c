/*
 * Moshi JSON model holding an id, a nativeId and a list of tag strings, each null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tags (
    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "nativeId")
    val nativeId: String? = null,

    @Json(name = "tags")
    val tags: List<String>? = null
)
