/*
 * Holds one optional redirect URL string, null by default, carried in JSON as urlRedirect.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnnulloMyBank(
    @Json(name = "urlRedirect") val urlRedirect: String? = null
)
