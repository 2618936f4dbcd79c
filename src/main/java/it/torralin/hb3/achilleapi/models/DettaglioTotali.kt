/*
 * Holds five optional values, each a nullable String or Double defaulting to null, mapped to JSON
 * by name; the annotation asks Moshi to generate an adapter, here DettaglioTotaliJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class DettaglioTotali (

    @Json(name = "colore")
    val colore: kotlin.String? = null,

    @Json(name = "colore1")
    val colore1: kotlin.String? = null,

    @Json(name = "tipologia")
    val tipologia: kotlin.String? = null,

    @Json(name = "totaleSaldoDispElemento")
    val totaleSaldoDispElemento: kotlin.Double? = null,

    @Json(name = "valorePercentuale")
    val valorePercentuale: kotlin.Double? = null

)
