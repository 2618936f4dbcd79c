/*
 * Request model whose three fields, codiceRapporto, listAvvisiRest and condivisione, are all
 * nullable and default to null when absent from the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ControlloRequest(
  @Json(name = "codiceRapporto")
  val codiceRapporto: Long? = null,
  @Json(name = "listAvvisiRest")
  val listAvvisiRest: List<AvvisoRestModel>? = null,
  @Json(name = "condivisione")
  val condivisione: List<Condivisione>? = null
)
