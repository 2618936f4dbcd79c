/*
 * Holds a returnCode, a returnMessage and a list of ServizioOperativoOutput, each read from the
 * JSON key of the same name and null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListaServiziOperativiOutput(

  @Json(name = "returnCode")
    val returnCode: String? = null,

  @Json(name = "returnMessage")
    val returnMessage: String? = null,

  @Json(name = "serviziOperativi")
    val serviziOperativi: List<ServizioOperativoOutput>? = null

)
