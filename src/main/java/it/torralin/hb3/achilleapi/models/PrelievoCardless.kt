/*
 * Carries a returnCode and a descrizione, both optional strings that default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrelievoCardless (
    @Json(name="returnCode") val returnCode: String? = null,
    @Json(name="descrizione") val descrizione: String? = null
)
