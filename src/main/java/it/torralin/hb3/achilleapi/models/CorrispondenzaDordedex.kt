/*
 * Holds the optional list of Corrispondenza entries read from or written to the "corrispondenza"
 * JSON key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CorrispondenzaDordedex(

    @Json(name = "corrispondenza")
    val corrispondenza: List<Corrispondenza>? = null
)
