/*
 * Holds a list of transactions and a totalCount, both optional and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionsResponse(
        @Json(name = "values") val values: List<Transaction>? = null,

        @Json(name = "totalCount") val totalCount: Int? = null
)
