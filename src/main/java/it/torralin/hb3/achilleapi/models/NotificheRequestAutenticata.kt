/*
 * Request body with three optional properties, each null by default and mapped to a JSON key of
 * the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NotificheRequestAutenticata(
  @Json(name = "funzione")
  public val funzione: String? = null,
  @Json(name = "credenziale")
  public val credenziale: CredenzialeDispositiva? = null,
  @Json(name = "smsAlert")
  public val smsAlert: SmsAlert? = null
)
