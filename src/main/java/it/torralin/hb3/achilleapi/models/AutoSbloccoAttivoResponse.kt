/*
 * Carries a single optional flag, which is null when the JSON omits it.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoSbloccoAttivoResponse(
  @Json(name = "autoSbloccoAbilitato")
  val autoSbloccoAbilitato: Boolean? = null
)
