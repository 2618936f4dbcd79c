/*
 * Holds six optional values: three Boolean flags, a Long goalId, a Double percent and a list of
 * Int channelIds. Each is null by default and is read through GoalNotificationRuleJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoalNotificationRule (

    @Json(name = "periodic")
    val periodic: Boolean? = null,

    @Json(name = "goalId")
    val goalId: Long? = null,

    @Json(name = "reached")
    val reached: Boolean? = null,

    @Json(name = "overdue")
    val overdue: Boolean? = null,

    @Json(name = "percent")
    val percent: Double? = null,

    @Json(name = "channelIds")
    val channelIds: List<Int>? = null

)
