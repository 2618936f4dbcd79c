/*
 * Wraps a single nullable response string, null when the key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatoUtente(

    @Json(name = "response")
    val response: String? = null
)
