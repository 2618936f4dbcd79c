/*
 * Holds one rule entry from JSON: category, name and parent, all null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryRule(
    @Json(name = "category")
    val category: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "parent")
    val parent: Int? = null
)
