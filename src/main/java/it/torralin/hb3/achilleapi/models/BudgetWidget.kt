/*
 * Holds eleven optional budget fields, five of type String and six numeric (percentageValue is
 * Int, the rest Double), each defaulting to null. The Json names equal the property names,
 * including the spelling budgetAchivement, and the adapter's keys must match them exactly.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BudgetWidget(
    @Json(name = "spent")
    val spent: String? = null,
    @Json(name = "available")
    val available: String? = null,
    @Json(name = "budgeted")
    val budgeted: String? = null,
    @Json(name = "overspent")
    val overspent: String? = null,
    @Json(name = "budgetAchivement")
    val budgetAchivement: String? = null,
    @Json(name = "spentValue")
    val spentValue: Double? = null,
    @Json(name = "availableValue")
    val availableValue: Double? = null,
    @Json(name = "budgetedValue")
    val budgetedValue: Double? = null,
    @Json(name = "percentageValue")
    val percentageValue: Int? = null,
    @Json(name = "overspentValue")
    val overspentValue: Double? = null,
    @Json(name = "budgetAchivementValue")
    val budgetAchivementValue: Double? = null,
)
