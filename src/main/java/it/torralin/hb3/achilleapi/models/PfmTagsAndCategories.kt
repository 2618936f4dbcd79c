/*
 * Holds optional Category objects and tag strings, and each list defaults to null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PfmTagsAndCategories(
    @Json(name = "categories") val categories: List<Category>? = null,
    @Json(name = "tags") val tags: List<String>? = null
)
