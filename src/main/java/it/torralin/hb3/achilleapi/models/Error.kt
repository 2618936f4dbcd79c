/*
 * Holds an error with an optional numeric code and message, both null when absent from the JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
        @Json(name = "code")
    val code: kotlin.Int? = null,
        @Json(name = "message")
    val message: kotlin.String? = null
)
