package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Dati Anagrafici Sportello
 */
@JsonClass(generateAdapter = true)
data class TabellaSportelli (
    @Json(name = "codiceAbi")
    val codiceAbi: kotlin.Int? = null,

    @Json(name = "cinAbi")
    val cinAbi: kotlin.String? = null,

    @Json(name = "denominazione")
    val denominazione: kotlin.String? = null,

    @Json(name = "denominazioneBreveBanca")
    val denominazioneBreveBanca: kotlin.String? = null,

    @Json(name = "codiceCab")
    val codiceCab: kotlin.Int? = null,

    @Json(name = "cinCab")
    val cinCab: kotlin.String? = null,

    @Json(name = "codiceBic")
    val codiceBic: kotlin.String? = null,

    @Json(name = "indirizzo")
    val indirizzo: kotlin.String? = null,

    @Json(name = "localita")
    val localita: kotlin.String? = null,

    @Json(name = "zipCode")
    val zipCode: kotlin.String? = null,

    @Json(name = "comune")
    val comune: kotlin.String? = null,

    @Json(name = "provincia")
    val provincia: kotlin.String? = null
)
