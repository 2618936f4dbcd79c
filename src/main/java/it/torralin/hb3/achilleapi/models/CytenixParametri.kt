package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields default to null, so {} parses to an empty CytenixParametri. Values inside parametri
 * are generic JSON types, and numbers among them come back as Double.
 */
@JsonClass(generateAdapter = true)
data class CytenixParametri(

    @Json(name = "dordedex") val dordedex: List<SaldoRapporto>? = null,

    @Json(name = "parametri") val parametri: Map<String, Any>? = null

)
