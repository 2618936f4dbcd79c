/*
 * Holds one optional count of new messages, which is null when not supplied.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NuoviMessaggi(
  @Json(name = "nuoviMessaggi")
  public val nuoviMessaggi: Int? = null
)
