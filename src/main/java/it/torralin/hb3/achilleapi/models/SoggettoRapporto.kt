package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * SoggettoRapporto : ndg|tipoCollegamento|nominativo 
 */
@JsonClass(generateAdapter = true)

data class SoggettoRapporto (
  @Json(name = "ndg")
  val ndg: Long? = null,
  @Json(name = "tipoCollegamento")
  val tipoCollegamento: String? = null,
  @Json(name = "nominativo")
  val nominativo: String? = null
)
