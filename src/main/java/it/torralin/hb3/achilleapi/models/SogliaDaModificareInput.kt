package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * SogliaDaModificareInput : tipo|valore 
 */
@JsonClass(generateAdapter = true)

data class SogliaDaModificareInput (
  @Json(name = "tipo")
  val tipo: String? = null,
  @Json(name = "valore")
  val valore: Double? = null
)
