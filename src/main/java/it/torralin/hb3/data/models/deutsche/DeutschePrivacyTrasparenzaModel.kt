/*
 * Holds three nullable strings from one JSON object; missing or null keys leave fields null.
 */
package it.torralin.hb3.data.models.deutsche

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeutschePrivacyTrasparenzaModel(
    @Json(name = "testo") val testo: String?,
    @Json(name = "href") val href: String?,
    @Json(name = "descrizione") val descrizione: String?
)
