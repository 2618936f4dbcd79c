/*
 * Holds one card record for JSON: three optional strings and an optional Double balance, each null
 * when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Carta(

    @Json(name = "contractType")
    val contractType: String? = null,

    @Json(name = "cnumber")
    val cnumber: String? = null,

    @Json(name = "cardBalanceStatus")
    val cardBalanceStatus: String? = null,

    @Json(name = "balance")
    val balance: Double? = null
)
