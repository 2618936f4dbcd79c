/*
 * Carries a single nullable flag, domandeSegreteAbilitate, which defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DomandeSegreteAttiveResponse(@Json(name = "domandeSegreteAbilitate") val domandeSegreteAbilitate: Boolean? = null)
