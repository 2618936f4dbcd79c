/*
 * Holds an optional flagOperatore string, mapped to the JSON key of the same name.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlagGenerici(
        @param:Json(name = "flagOperatore")
        val flagOperatore: String? = null,
)
