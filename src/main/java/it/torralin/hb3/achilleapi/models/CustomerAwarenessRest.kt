/*
 * Pairs a tutorial code with a flag string, both optional and null when absent from the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerAwarenessRest(
    @Json(name = "codiceTutorial") val codiceTutorial: String? = null,
    @Json(name = "flag") val flag: String? = null,
)
