/*
 * Carries two nullable URL strings, mapped to the JSON keys mfUrl and mfUrlSafari, both null by
 * default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MfUrlResponse(
    @Json(name = "mfUrl") val mfUrl: String? = null,
    @Json(name = "mfUrlSafari") val mfUrlSafari: String? = null
)
