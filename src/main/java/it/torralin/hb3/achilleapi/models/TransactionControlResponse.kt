/*
 * Holds the transaction control settings returned as JSON: flags for enabling control and for
 * declining or alerting, a control type string, a country list and a country filter, all nullable
 * with null defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionControlResponse (

    @Json(name = "controlEnabled")
    val controlEnabled: Boolean? = null,

    @Json(name = "isControlEnabled")
    val isControlEnabled: Boolean? = null,

    @Json(name = "shouldDeclineAll")
    val shouldDeclineAll: Boolean? = null,

    @Json(name = "shouldAlertOnDecline")
    val shouldAlertOnDecline: Boolean? = null,

    @Json(name = "controlType")
    val controlType: String? = null,

    @Json(name = "countries")
    val countries: List<Country>? = null,

    @Json(name = "filterByCountry")
    val filterByCountry: FilterCountry? = null
)
