/*
 * Holds a categorization rule: integer id, category and product, transactionType and keyword
 * strings, and an outflow flag. Each property is nullable with a null default, so a partial JSON
 * object still deserializes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserCategorizationRule(

    /* Identificativo della regola di categorizzazione */
    @Json(name = "id")
    val id: kotlin.Int? = null,

    @Json(name = "category")
    val category: kotlin.Int? = null,

    @Json(name = "transactionType")
    val transactionType: kotlin.String? = null,

    @Json(name = "keyword")
    val keyword: kotlin.String? = null,

    @Json(name = "product")
    val product: kotlin.Int? = null,

    @Json(name = "outflow")
    val outflow: kotlin.Boolean? = null

)
