/*
 * Holds the parameters for foreign transfers: balances, a free-form parameter map, currencies and
 * destination countries. All four properties are nullable and default to null, so a JSON object
 * missing any key still builds.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriBonificiEsteri (

    @Json(name = "dordedex")
    val dordedex: kotlin.collections.List<SaldoRapporto>? = null,

    @Json(name = "parametri")
    val parametri: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null,

    @Json(name = "divise")
    val divise: kotlin.collections.List<Divisa>? = null,

    @Json(name = "paesiDestinazione")
    val paesiDestinazione: kotlin.collections.List<PaeseDestinazione>? = null

)
