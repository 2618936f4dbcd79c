/*
 * Holds six optional properties: the dates and provinces are plain unparsed strings, and the two
 * numero fields are nullable Longs. Every property defaults to null, so a missing JSON key leaves
 * it null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoCCIAA(
    @Json(name = "dataIscrizioneLegale") val dataIscrizioneLegale: String? = null,
    @Json(name = "provinciaSedeLegale") val provinciaSedeLegale: String? = null,
    @Json(name = "numeroIscrizioneLegale") val numeroIscrizioneLegale: Long? = null,
    @Json(name = "dataIscrizioneAmministrativa") val dataIscrizioneAmministrativa: String? = null,
    @Json(name = "provinciaAmministrativa") val provinciaAmministrativa: String? = null,
    @Json(name = "numeroIscrizioneAmministrativa") val numeroIscrizioneAmministrativa: Long? = null,
)
