/*
 * Holds four optional fields, each defaulting to null and mapped by @Json to keys of the same
 * name; generateAdapter = true makes Moshi use RilevamentoDordedexProfiloJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RilevamentoDordedexProfilo(

    @Json(name = "returnCode")
    val returnCode: String? = null,

    @Json(name = "descrizione")
    val descrizione: String? = null,

    @Json(name = "codiceContrattoSelfService")
    val codiceContrattoSelfService: String? = null,

    @Json(name = "dordedexEstesi")
    val dordedexEstesi: List<RapportoEstesoProfilo>? = null,

    )
