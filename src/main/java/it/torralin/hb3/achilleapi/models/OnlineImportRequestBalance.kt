/*
 * Holds an account balance for the online import request as Moshi-mapped JSON, with all three
 * values nullable and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineImportRequestBalance(

    @Json(name = "balance")
    val balance: Double? = null,

    @Json(name = "currency")
    val currency: String? = null,

    @Json(name = "balanceNormed")
    val balanceNormed: Double? = null
)
