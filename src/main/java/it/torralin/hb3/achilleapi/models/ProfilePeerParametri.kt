/*
 * Carries an optional integer percentuale and an optional string immaginePersonale, both null when
 * absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfilePeerParametri(@Json(name = "percentuale") val percentuale: Int? = null, @Json(name = "immaginePersonale") val immaginePersonale: String? = null)
