package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Budget
 */
@JsonClass(generateAdapter = true)
data class Budget (
    @Json(name = "month")
    val month: String? = null,
    @Json(name = "real")
    val real: String? = null,
    @Json(name = "emotionId")
    val emotionId: Int? = null,
    @Json(name = "category")
    val category: Int? = null,
    @Json(name = "budget")
    val budget: String? = null
)
