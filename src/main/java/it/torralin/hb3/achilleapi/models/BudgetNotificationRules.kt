/*
 * A model with four optional fields, each defaulting to null and bound to a same-named JSON key,
 * read and written by BudgetNotificationRulesJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BudgetNotificationRules(
    @Json(name = "reached")
    val reached: Boolean? = null,
    @Json(name = "categoryId")
    val categoryId: Int? = null,
    @Json(name = "percent")
    val percent: Double? = null,
    @Json(name = "channelIds")
    val channelIds: List<Int>? = null,
)
