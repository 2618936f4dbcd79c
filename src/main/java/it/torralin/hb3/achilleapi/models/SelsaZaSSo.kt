/*
 * Holds three optional strings, token, url and urlCarteCredito, mapped to same-named JSON keys and
 * null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SelsaZaSSo(

    @Json(name = "token")
    val token: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "urlCarteCredito")
    val urlCarteCredito: String? = null
)
