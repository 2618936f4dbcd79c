package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable with a null default, so JSON holding any subset of these keys, even
 * none, builds an instance. definition is typed Any?, so its JSON shape is not fixed.
 */
@s(generateAdapter = true)
data class UserCategorizationRuleExtended(
    @q(name = "id")
    val id: Int? = null,
    @q(name = "category")
    val category: Int? = null,
    @q(name = "transactionType")
    val transactionType: String? = null,
    @q(name = "keyword")
    val keyword: String? = null,
    @q(name = "product")
    val product: Int? = null,
    @q(name = "outflow")
    val outflow: Boolean? = null,
    @q(name = "type")
    val type: String? = null,
    @q(name = "sortOrder")
    val sortOrder: String? = null,
    @q(name = "location")
    val location: String? = null,
    @q(name = "definition")
    val definition: Any? = null
)
