/*
 * Holds two optional lists of IxveBex, read from the JSON keys listaInviati and listaBozze, each
 * null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListeInviatiBozze(

  @Json(name = "listaInviati")
    val listaInviati: List<IxveBex>? = null,

  @Json(name = "listaBozze")
    val listaBozze: List<IxveBex>? = null

)
