/*
 * Request model with a type string and a list of OnlineImportRequestAccount entries, both nullable
 * and defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineImportRequest(
    @Json(name = "type") val type: String? = null,
    @Json(name = "accounts") val accounts: kotlin.collections.List<OnlineImportRequestAccount>? = null
)
