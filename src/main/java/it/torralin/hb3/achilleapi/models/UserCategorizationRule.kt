package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable and defaults to null, so any key may be missing.
 */
@s(generateAdapter = true)
data class UserCategorizationRule(

    /* Identificativo della regola di categorizzazione */
    @q(name = "id")
    val id: kotlin.Int? = null,

    @q(name = "category")
    val category: kotlin.Int? = null,

    @q(name = "transactionType")
    val transactionType: kotlin.String? = null,

    @q(name = "keyword")
    val keyword: kotlin.String? = null,

    @q(name = "product")
    val product: kotlin.Int? = null,

    @q(name = "outflow")
    val outflow: kotlin.Boolean? = null

)
