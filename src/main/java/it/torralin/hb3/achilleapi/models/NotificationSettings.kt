/*
 * Groups notification rules: budget rules per category, goal rules and one global budget rule,
 * each of the three null when its key is absent from JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSettings(
    @Json(name = "budgetNotificationCategories")
    val budgetNotificationCategories: List<BudgetNotificationRule>? = null,
    @Json(name = "goalNotifications")
    val goalNotifications: List<GoalNotificationRule>? = null,
    @Json(name = "budgetNotificationGlobal")
    val budgetNotificationGlobal: BudgetNotificationRule? = null
)
