/*
 * Carries a goal, its category info, notify detail, id and image path, all nullable and null by
 * default; JSON keys equal the property names.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WidgetGoal(
    @Json(name = "goal")
    val goal: Goal? = null,

    @Json(name = "cat")
    val cat: WidgetCatInfo? = null,

    @Json(name = "detail")
    val detail: WidgetNotifyInfo? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "imgPath")
    val imgPath: String? = null,
)
