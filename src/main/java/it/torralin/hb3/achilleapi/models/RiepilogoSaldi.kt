/*
 * Holds three optional Double balances that default to null, each mapped to a JSON property of the
 * same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RiepilogoSaldi(
  @Json(name = "saldiItalia")
  public val saldiItalia: Double? = null,
  @Json(name = "saldiEsteri")
  public val saldiEsteri: Double? = null,
  @Json(name = "saldiTitoli")
  public val saldiTitoli: Double? = null,
)
