package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Here dordedex holds RapportoCarte, not SaldoRapporto. The key saldorapporti is all lower case
 * and must match the JSON exactly.
 */
@JsonClass(generateAdapter = true)
data class ParametriDordedexEcommerce(
    @Json(name = "dordedex")
    val dordedex: List<RapportoCarte>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,
    @Json(name = "saldorapporti")
    val saldorapporti: List<SaldoRapporto>? = null
)
