/*
 * Holds mercato, codice and desc for one entry, as used in SchedaIndice's paniere list. Each
 * defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SchedaStrumentoItem(
  @Json(name = "mercato") public val mercato: String? = null,
  @Json(name = "codice") public val codice: String? = null,
  @Json(name = "desc") public val desc: String? = null,
)
