/*
 * Holds one category as read from JSON: label, cssId, value, type and nested subcategories, each
 * null when absent from the input.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "cssId")
    val cssId: String? = null,
    @Json(name = "value")
    val value: Int? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "subcategories")
    val subcategories: List<Subcategory>? = null
)
