/*
 * Optional Moshi model holding a SaldoRapporto list, a Category list and a map of named boolean
 * flags; absent keys stay null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriBudgets(
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    @Json(name = "categorie")
    val categorie: List<Category>? = null,

    @Json(name = "notifiche")
    val notifiche: Map<String, Boolean>? = null
)
