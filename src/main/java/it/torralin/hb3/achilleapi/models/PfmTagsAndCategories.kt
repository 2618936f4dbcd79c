package it.torralin.hb3.achilleapi.models

import ca.p.a.Json
import ca.p.a.JsonClass

/**
 * This field order fixes the constructor signature the adapter looks up.
 */
@JsonClass(generateAdapter = true)
data class PfmTagsAndCategories(
    @Json(name = "categories") val categories: List<Category>? = null,
    @Json(name = "tags") val tags: List<String>? = null
)
