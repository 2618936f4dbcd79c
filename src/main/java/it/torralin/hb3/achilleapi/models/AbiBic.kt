/*
 * Moshi model with an optional countryName and an optional TabellaSportelli list, each defaulting
 * to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbiBic(
    @Json(name = "countryName")
    val countryName: kotlin.String? = null,

    @Json(name = "tabellaSportelli")
    val tabellaSportelli: kotlin.collections.List<TabellaSportelli>? = null
)
