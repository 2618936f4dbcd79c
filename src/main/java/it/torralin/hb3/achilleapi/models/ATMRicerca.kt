package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 
 * Risultato di ricerca ATM 
 */
@JsonClass(generateAdapter = true)

data class ATMRicerca (


    @Json(name = "title")
    val title: String? = null,


    @Json(name = "description")
    val description: String? = null,


    @Json(name = "type")
    val type: String? = null,


    @Json(name = "latitude")
    val latitude: Double? = null,


    @Json(name = "longitude")
    val longitude: Double? = null,


    @Json(name = "nomeIstituto")
    val nomeIstituto: String? = null

)
