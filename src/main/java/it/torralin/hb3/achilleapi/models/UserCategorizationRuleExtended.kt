/*
 * Holds one user categorization rule for Moshi JSON mapping, with every property optional and null
 * by default. UserCategorizationRuleExtendedJsonAdapter reads and writes each property under the
 * key named in its annotation, and definition carries any JSON value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCategorizationRuleExtended(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "category")
    val category: Int? = null,
    @Json(name = "transactionType")
    val transactionType: String? = null,
    @Json(name = "keyword")
    val keyword: String? = null,
    @Json(name = "product")
    val product: Int? = null,
    @Json(name = "outflow")
    val outflow: Boolean? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "sortOrder")
    val sortOrder: String? = null,
    @Json(name = "location")
    val location: String? = null,
    @Json(name = "definition")
    val definition: Any? = null
)
