package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With cambioEuroAA 1.10 and cambioEuroBB 0.85, 100 of A is 100 / 1.10 * 0.85 ≈ 77.27 of B.
 */
@JsonClass(generateAdapter = true)
data class CambioValuta (

  /*Cambio valuta A espresso come rapporto con l'euro (x valuta per 1 euro) */
  @Json(name = "cambioEuroAA")
  val cambioEuroAA: kotlin.Double? = null,
  /*Cambio valuta B espresso come rapporto con l'euro (x valuta per 1 euro) */
  @Json(name = "cambioEuroBB")
  val cambioEuroBB: kotlin.Double? = null,
  /*Codice valuta A dell'altra unità in formato ISO 4217 */
  @Json(name = "codiceDivisaAA")
  val codiceDivisaAA: kotlin.String? = null,
  /*Codice valuta B dell'altra unità in formato ISO 4217 */
  @Json(name = "codiceDivisaBB")
  val codiceDivisaBB: kotlin.String? = null

)
