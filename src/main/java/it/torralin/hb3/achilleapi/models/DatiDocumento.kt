/*
 * Holds four required strings (classe, id, returnCode and error) with no defaults, so JSON must
 * supply each one as a non-null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatiDocumento
(
    @Json(name = "classe") val classe: String,
    @Json(name = "id") val id: String,
    @Json(name = "returnCode") val returnCode: String,
    @Json(name = "error") val error: String

)
