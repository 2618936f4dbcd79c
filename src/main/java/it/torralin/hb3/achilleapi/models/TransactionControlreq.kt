/*
 * Holds the options of a transaction control request; every property is nullable and defaults to
 * null, so a field missing from the JSON stays null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses TransactionControlreqJsonAdapter for this type instead
 * of reflection.
 */
@JsonClass(generateAdapter = true)
data class TransactionControlreq(

    @Json(name = "controlEnabled")
    val controlEnabled: Boolean? = null,

    @Json(name = "controlType")
    val controlType: String? = null,

    @Json(name = "isControlEnabled")
    val isControlEnabled: Boolean? = null,

    @Json(name = "shouldDeclineAll")
    val shouldDeclineAll: Boolean? = null,

    @Json(name = "shouldAlertOnDecline")
    val shouldAlertOnDecline: Boolean? = null,

    @Json(name = "filterByCountry")
    val filterByCountry: FilterCountryreq? = null
)
