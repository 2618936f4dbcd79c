/*
 * Holds an interact-service response as a JSON object whose five keys are all optional; any
 * missing key leaves its property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractserviceXsdResponse(

  @Json(name = "messages")
  val messages: List<AdvisoryMessage>? = null,

  @Json(name = "version")
  val version: String? = null,

  @Json(name = "sessionId")
  val sessionId: String? = null,

  @Json(name = "statusCode")
  val statusCode: Int? = null,

  @Json(name = "offerLists")
  val offerLists: List<OfferList>? = null
)
