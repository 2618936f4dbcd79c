/*
 * Holds six nullable fields, each defaulting to null. Moshi maps them to JSON keys of the same
 * names through the adapter generated for JsonClass.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UbiPushAddUserRequest(
  @Json(name = "codiceUtente")
  val codiceUtente: String? = null,
  @Json(name = "providerId")
  val providerId: String? = null,
  @Json(name = "appId")
  val appId: String? = null,
  @Json(name = "productId")
  val productId: String? = null,
  @Json(name = "deviceToken")
  val deviceToken: String? = null,
  @Json(name = "isPrelogin")
  val isPrelogin: Boolean? = null,
)
