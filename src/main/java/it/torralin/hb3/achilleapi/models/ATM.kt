package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 
 * Dettaglio ATM 
 */
@JsonClass(generateAdapter = true)

data class ATM (


    @Json(name = "codiceATM")
    val codiceATM: String? = null,


    @Json(name = "codiceFiliale")
    val codiceFiliale: Int? = null,


    @Json(name = "indirizzo")
    val indirizzo: String? = null,


    @Json(name = "comune")
    val comune: String? = null,


    @Json(name = "ubicazione")
    val ubicazione: String? = null,


    @Json(name = "codiceIstatComune")
    val codiceIstatComune: String? = null,


    @Json(name = "siglaProvincia")
    val siglaProvincia: String? = null,


    @Json(name = "coordinate")
    val coordinate: Coordinate? = null,


    @Json(name = "orarioMattina")
    val orarioMattina: String? = null,


    @Json(name = "orarioPomeriggio")
    val orarioPomeriggio: String? = null,


    @Json(name = "tipo")
    val tipo: String? = null,


    @Json(name = "posizione")
    val posizione: String? = null,


    @Json(name = "abi")
    val abi: String? = null

)
