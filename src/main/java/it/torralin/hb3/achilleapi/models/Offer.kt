/*
 * Holds one offer with attributes, a description, a list of codes, n, a score and a treatment
 * code, and every property is optional and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Offer(
  @Json(name = "attributes")
  public val attributes: List<NameValuePairImpl>? = null,
  @Json(name = "desc")
  public val desc: String? = null,
  @Json(name = "code")
  public val code: List<String>? = null,
  @Json(name = "n")
  public val n: String? = null,
  @Json(name = "score")
  public val score: Int? = null,
  @Json(name = "treatmentCode")
  public val treatmentCode: String? = null
)
