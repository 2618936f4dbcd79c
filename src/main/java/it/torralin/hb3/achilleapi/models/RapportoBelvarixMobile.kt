/*
 * Maps one JSON object onto eight nullable properties, each defaulting to null, so any key may be
 * missing from the input.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use RapportoBelvarixMobileJsonAdapter instead of reflection.
 */
@JsonClass(generateAdapter = true)
data class RapportoBelvarixMobile (

    @Json(name = "idRapporto")
    val idRapporto: Long? = null,

    @Json(name = "codiceIban")
    val codiceIban: String? = null,

    @Json(name = "intestazione")
    val intestazione: String? = null,

    @Json(name = "codiceTitoli")
    val codiceTitoli: String? = null,

    @Json(name = "codiceTitoliCompleto")
    val codiceTitoliCompleto: String? = null,

    @Json(name = "filialeConto")
    val filialeConto: String? = null,

    @Json(name = "servizioFilialeConto")
    val servizioFilialeConto: String? = null,

    @Json(name = "liquiditaDatiConto")
    val liquiditaDatiConto: LiquiditaDatiConto? = null
)
