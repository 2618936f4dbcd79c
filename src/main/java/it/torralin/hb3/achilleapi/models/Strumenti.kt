/*
 * Moshi-mapped model with four nullable fields, three Int values and a list of Strumento, each
 * null when its key is absent from JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Strumenti (
    @Json(name = "totaleStrumenti") val totaleStrumenti : Int? = null,
    @Json(name = "pagina") val pagina : Int? = null,
    @Json(name = "dimPagina") val dimPagina : Int? = null,
    @Json(name = "strumenti") val strumenti : List<Strumento>? = null
)
