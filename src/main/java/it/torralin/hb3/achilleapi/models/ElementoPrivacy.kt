package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ElementoPrivacy
 *
 * @param codiceDato
 * @param descrizioneDato
 * @param consenso
 * @param data
 * @param agenzia
 * @param privFi
 */
@JsonClass(generateAdapter = true)
data class ElementoPrivacy (

    @Json(name = "codiceDato")
    val codiceDato: Int? = null, 

    @Json(name = "descrizioneDato")
    val descrizioneDato: String? = null, 

    @Json(name = "consenso")
    val consenso: Boolean? = null, 

    @Json(name = "data")
    val data: String? = null, 

    @Json(name = "agenzia")
    val agenzia: Int? = null, 

    @Json(name = "privFi")
    val privFi: Boolean? = null 

)
