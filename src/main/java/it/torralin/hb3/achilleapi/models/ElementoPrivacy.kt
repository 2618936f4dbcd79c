package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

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
@s(generateAdapter = true)
data class ElementoPrivacy (

    @q(name = "codiceDato")
    val codiceDato: Int? = null, 

    @q(name = "descrizioneDato")
    val descrizioneDato: String? = null, 

    @q(name = "consenso")
    val consenso: Boolean? = null, 

    @q(name = "data")
    val data: String? = null, 

    @q(name = "agenzia")
    val agenzia: Int? = null, 

    @q(name = "privFi")
    val privFi: Boolean? = null 

)
