package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is optional; a key absent from the JSON leaves it null.
 */
@JsonClass(generateAdapter = true)
data class CambioDivisa (

  /*Codice identificativo della valuta in formato ISO 4217 */
  @Json(name = "codice")
  val codice: kotlin.String? = null,
  /*Cambio della valuta espresso in rapporto sull'euro (1 EUR = X valuta) */
  @Json(name = "cambio")
  val cambio: kotlin.Double? = null

)
