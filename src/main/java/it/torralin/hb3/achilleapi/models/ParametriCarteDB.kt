/*
 * Holds a card list and a free-form parameter map, and each is null when absent from the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriCarteDB(
    @Json(name = "cardList")
    val cardList: List<CarteDB>? = null,

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null
)
