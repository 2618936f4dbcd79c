/*
 * Wraps a single optional importoRata value, null when its JSON key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalcolaRataResponse(
        @Json(name = "importoRata") val importoRata: Double? = null
)
