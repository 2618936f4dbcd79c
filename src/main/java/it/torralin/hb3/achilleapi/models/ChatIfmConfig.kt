/*
 * Holds four optional values read from JSON, three strings and a boxed Boolean urlNonTrovato, each
 * null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatIfmConfig(
    @Json(name = "sessionToken")
    val sessionToken: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "codiceIstituto")
    val codiceIstituto: String? = null,

    @Json(name = "urlNonTrovato")
    val urlNonTrovato: Boolean? = null
)
