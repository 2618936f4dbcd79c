/*
 * Holds returnCode, descrizione, codiceContrattoSelfService and a list of RapportoEsteso. Every
 * property defaults to null, so a key missing from the JSON stays null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RilevamentoDordedex(
    @Json(name = "returnCode")
    val returnCode: String? = null,
    @Json(name = "descrizione")
    val descrizione: String? = null,
    @Json(name = "codiceContrattoSelfService")
    val codiceContrattoSelfService: String? = null,
    @Json(name = "dordedexEstesi")
    val dordedexEstesi: List<RapportoEsteso>? = null,
)
