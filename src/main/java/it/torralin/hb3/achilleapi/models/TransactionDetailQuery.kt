/*
 * Holds four optional transaction fields, each nullable and defaulting to null, which Moshi reads
 * from and writes to JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionDetailQuery(

    @Json(name = "account")
    val account: String? = null,

    @Json(name = "date")
    val date: String? = null,

    @Json(name = "amount")
    val amount: Double? = null,

    @Json(name = "nativeId")
    val nativeId: String? = null
)
