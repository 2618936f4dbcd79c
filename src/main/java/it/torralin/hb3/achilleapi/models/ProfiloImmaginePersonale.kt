/*
 * Holds an optional image string and its name, both null by default, for JSON mapping.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfiloImmaginePersonale(
  @Json(name =
      "immagine") val immagine: String? = null,
  @Json(name =
      "nomeImmagine") val nomeImmagine: String? = null,
)
