/*
 * Wraps a single optional document count, which is null when the key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NumeroDocumenti(
  @Json(name = "numeroDocumenti")
  public val numeroDocumenti: Int? = null
)
