/*
 * Optional Moshi model pairing a SaldoRapporto list with a map of untyped values; absent keys stay
 * null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriCBill(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null
)
