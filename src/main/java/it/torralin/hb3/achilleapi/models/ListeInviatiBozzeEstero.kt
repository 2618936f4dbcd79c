/*
 * Holds two nullable TalbeLor lists, mapped by Moshi to the JSON keys listaInviati and listaBozze.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListeInviatiBozzeEstero (

    @Json(name = "listaInviati")
    val listaInviati: kotlin.collections.List<TalbeLor>? = null,

    @Json(name = "listaBozze")
    val listaBozze: kotlin.collections.List<TalbeLor>? = null

)
