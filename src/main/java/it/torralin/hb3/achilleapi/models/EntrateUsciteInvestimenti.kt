package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Nothing ties the three lists' lengths together, and chartData elements are typed only as Any.
 */
@s(generateAdapter = true)
data class EntrateUsciteInvestimenti(
    @q(name = "chartData") val chartData: List<Any>? = null,
    @q(name = "chartXLabels") val chartXLabels: List<String>? = null,
    @q(name = "chartLegend") val chartLegend: List<String>? = null
)
