/*
 * Wraps an optional list of CategoryRule values under the JSON key categoryList, null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategorizationRuleParameters(
    @Json(name = "categoryList")
    val categoryList: List<CategoryRule>? = null,
)
