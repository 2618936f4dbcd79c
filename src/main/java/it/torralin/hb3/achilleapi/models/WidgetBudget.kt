/*
 * Wraps a nullable list of BudgetWidget values under the JSON key "data", defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.torralin.hb3.achilleapi.models.BudgetWidget

@JsonClass(generateAdapter = true)
data class WidgetBudget(
    @Json(name = "data") val data: List<BudgetWidget>? = null,
)
