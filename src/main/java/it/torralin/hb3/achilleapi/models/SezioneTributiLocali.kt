/*
 * Holds local-tax section data as three optional JSON-mapped properties, a deduction, an operation
 * identifier and rows, all defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SezioneTributiLocali(
    @Json(name = "detrazione") val detrazione: Double? = null,
    @Json(name = "identificativoOperazione") val identificativoOperazione: String? = null,
    @Json(name = "righe") val righe: List<RigaSezioneTributiLocali>? = null
)
