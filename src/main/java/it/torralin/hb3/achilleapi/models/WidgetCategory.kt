package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Answer of the widgets' getAllCategoriesData, rebuilt from WidgetCategoryJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class WidgetCategory(
    @Json(name = "data")
    val data: List<Category>? = null,
)
