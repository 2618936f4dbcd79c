/*
 * Holds an optional linked IBAN and a management company link, both null unless given in JSON.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriVersamento(
    @Json(name = "ibanCollegato") val ibanCollegato: String? = null,
    @Json(name = "linkSocietaDiGestione") val linkSocietaDiGestione: String? = null
)
