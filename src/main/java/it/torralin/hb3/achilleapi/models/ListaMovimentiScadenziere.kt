/*
 * Holds an optional list of MovimentoScadenziere under the JSON key movimenti, which is null when
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListaMovimentiScadenziere(

  @Json(name = "movimenti")
    val movimenti: List<MovimentoScadenziere>? = null

)
