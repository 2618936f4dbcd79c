/*
 * Holds four optional values, including the String-to-String map attributiProdotto, each
 * defaulting to null so a JSON object may omit any of them.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiVenditaProdotti(
  @Json(name = "step") val step: String? = null,

  @Json(name = "productId") val productId: String? = null,

  @Json(name = "attributiProdotto") val attributiProdotto: Map<String, String>? = null,

  @Json(name = "funzione") val funzione: String? = null
)
