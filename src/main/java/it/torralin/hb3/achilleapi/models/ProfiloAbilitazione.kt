/*
 * Pairs a servizio string with a list of Long codiciRapporto, both optional and null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfiloAbilitazione( @Json(name = "servizio") val servizio: String? = null, @Json(name = "codiciRapporto") val codiciRapporto: List<Long>? = null )
