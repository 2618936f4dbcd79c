/*
 * Data model holding an optional dordedex list and a string-keyed parametri map, both defaulting
 * to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriMastercard(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,
)
