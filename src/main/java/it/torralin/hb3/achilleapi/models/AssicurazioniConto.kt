/*
 * Holds four nullable properties, each defaulting to null and mapped to a same-named JSON key;
 * with generateAdapter = true, Moshi uses AssicurazioniContoJsonAdapter for this class.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssicurazioniConto(
    @Json(name = "intestatario") val intestatario: String? = null,
    @Json(name = "iban") val iban: String? = null,
    @Json(name = "capitaleAssicurato") val capitaleAssicurato: Double? = null,
    @Json(name = "controvalore") val controvalore: Double? = null,
)
