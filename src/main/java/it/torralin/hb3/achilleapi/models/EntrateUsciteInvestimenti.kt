package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * Nothing ties the three lists' lengths together, and chartData elements are typed only as Any.
 */
@s(generateAdapter = true)
data class EntrateUsciteInvestimenti(
    @q(name = "chartData") val chartData: List<Any>? = null,
    @q(name = "chartXLabels") val chartXLabels: List<String>? = null,
    @q(name = "chartLegend") val chartLegend: List<String>? = null
)
