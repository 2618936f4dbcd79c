/*
 * Data holder for two lists of CategoryAmountPeriodDTO and two Double totals, all nullable with
 * null defaults, so any key left out of the JSON decodes to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeerComparisonResult(
    @param:Json(name = "user")
    val user: List<CategoryAmountPeriodDTO>? = null,

    @param:Json(name = "community")
    val community: List<CategoryAmountPeriodDTO>? = null,

    @param:Json(name = "totalCommunity")
    val totalCommunity: Double? = null,

    @param:Json(name = "totalUser")
    val totalUser: Double? = null
)
