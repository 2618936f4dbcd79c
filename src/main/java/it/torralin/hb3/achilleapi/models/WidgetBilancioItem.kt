/*
 * Models one balance widget entry with eleven optional properties, each mapped to the JSON key of
 * the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use WidgetBilancioItemJsonAdapter. Every property defaults to null,
 * so an absent key leaves it null.
 */
@JsonClass(generateAdapter = true)
data class WidgetBilancioItem(
    @Json(name = "categoryId")
    val categoryId: Int? = null,
    @Json(name = "color")
    val color: String? = null,
    @Json(name = "gradient")
    val gradient: String? = null,
    @Json(name = "icon")
    val icon: String? = null,
    @Json(name = "spent")
    val spent: String? = null,
    @Json(name = "spentValue")
    val spentValue: Double? = null,
    @Json(name = "hasChildren")
    val hasChildren: Boolean? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "perc")
    val perc: Double? = null
)
