package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the widgets' getBilancioCC (WidgetService), as WidgetsRepositoryImpl builds it from a
 * BalanceRequest: the period (from and to day), the accounts (IBANs), the categories, tags, search and page.
 * Every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class WidgetPuzzleQuery(
    @Json(name = "dataRange")
    val dataRange: List<String>? = null,
    @Json(name = "relationships")
    val relationships: List<String>? = null,
    @Json(name = "categoryIds")
    val categoryIds: List<Int>? = null,
    @Json(name = "limit")
    val limit: Int? = null,
    @Json(name = "includeTags")
    val includeTags: List<String>? = null,
    @Json(name = "excludeTags")
    val excludeTags: List<String>? = null,
    @Json(name = "pageSize")
    val pageSize: Int? = null,
    @Json(name = "search")
    val search: String? = null,
    @Json(name = "sortOrder")
    val sortOrder: String? = null,
)
