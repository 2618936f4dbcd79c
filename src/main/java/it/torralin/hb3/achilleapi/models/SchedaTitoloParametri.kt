/*
 * Model of three optional JSON properties, two booleans and a list of nullable strings, all
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchedaTitoloParametri(

    @Json(name = "attiva")
    val attiva: Boolean? = null,

    @Json(name = "filtraMercati")
    val filtraMercati: Boolean? = null,

    @Json(name = "mercati")
    val mercati: List<String?>? = null
)
