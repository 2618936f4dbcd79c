package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties default to null, so "{}" yields an all-null instance.
 */
@JsonClass(generateAdapter = true)
data class ParametriWebCollaboration(
        @Json(name = "numeroProcessi") val numeroProcessi: Long? = null,
        @Json(name = "abilitazione") val abilitazione: Boolean? = null
)
