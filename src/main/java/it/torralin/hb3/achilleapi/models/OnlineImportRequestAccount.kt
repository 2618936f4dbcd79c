/*
 * Holds one account of an online import request as Moshi-mapped JSON. Every property is nullable
 * and defaults to null, and balance and transactions nest the balance and transaction models.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineImportRequestAccount(

    @Json(name = "accountNumber")
    val accountNumber: String? = null,

    @Json(name = "accountNumberTorralin")
    val accountNumberTorralin: String? = null,

    @Json(name = "accountType")
    val accountType: Int? = null,

    @Json(name = "balance")
    val balance: OnlineImportRequestBalance? = null,

    @Json(name = "transactions")
    val transactions: List<OnlineImportRequestTransaction>? = null
)
