/*
 * Data class for JSON objects with three optional string fields, each defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class F24Lookup(
    @Json(name = "codice") val codice: String? = null,
    @Json(name = "desc") val desc: String? = null,
    @Json(name = "campoRiferimento") val campoRiferimento: String? = null,
)
