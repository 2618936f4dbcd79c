/*
 * Moshi-mapped model of three nullable Strings, label, value and cssId, each null when absent from
 * JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subcategory (
    @Json(name = "label") val label : String? = null,
    @Json(name = "value") val value : String? = null,
    @Json(name = "cssId") val cssId : String? = null
)
