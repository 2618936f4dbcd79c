/*
 * Holds an authenticated request with an optional funzione and an optional credential, both
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RequestAutenticata(
  @Json(name = "funzione") public val funzione: String? = null,
  @Json(name = "credenziale") public val credenziale: CredenzialeDispositiva? = null,
)
