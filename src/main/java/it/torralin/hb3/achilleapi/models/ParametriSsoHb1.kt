/*
 * Holds two optional strings, root and urlToken, each null unless set from JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriSsoHb1(
    @Json(name = "root") val root: String? = null,
    @Json(name = "urlToken") val urlToken: String? = null
)
