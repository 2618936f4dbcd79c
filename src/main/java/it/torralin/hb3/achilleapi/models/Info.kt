/*
 * Holds an optional chiave/valore string pair; either property stays null when its key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Info(
    @Json(name = "chiave") val chiave: String? = null,
    @Json(name = "valore") val valore: String? = null,
)
