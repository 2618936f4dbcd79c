/*
 * Holds an optional native id, category number and tag list for a transaction update, all nullable
 * and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionFutureUpdate(

    @Json(name = "nativeId")
    val nativeId: String? = null,

    @Json(name = "category")
    val category: Int? = null,

    @Json(name = "tags")
    val tags: List<String>? = null
)
