/*
 * Wraps one nullable RicaricaCellulare under the "disposizione" JSON key for Moshi's generated
 * adapter.
 */
package it.torralin.hb3.data.models.oneclick

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.torralin.hb3.achilleapi.models.RicaricaCellulare

@JsonClass(generateAdapter = true)
data class OneClickPayloadRicaricaCellulare(
  @Json(name = "disposizione") val disposizione: RicaricaCellulare?,
)
