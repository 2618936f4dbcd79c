package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * BudgetDetails
 */
@JsonClass(generateAdapter = true)
data class BudgetDetails (
    @Json(name = "categoryRule")
    val categoryRule: BudgetNotificationRules? = null,
    @Json(name = "accounts")
    val accounts: List<String>? = null,
    @Json(name = "budget")
    val budget: Budget? = null
)
