/*
 * Data class with four nullable properties, each defaulting to null, that Moshi maps to and from
 * the JSON keys named in its @Json annotations.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EseguitiResponse (
    @Json(name = "intestazione")
    val intestazione : String?=null,
    @Json(name = "ordine")
    val ordine : Ordine?=null,
    @Json(name = "codiceRapporto")
    val codiceRapporto : Long?=null,
    @Json(name = "esitiOperaziones")
    val esitiOperaziones : List<EsitiOperazione>?=null
)
