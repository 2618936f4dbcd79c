package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both strings default to null, so "{}" yields an all-null instance.
 */
@JsonClass(generateAdapter = true)
data class ParametroDominio(
        @Json(name = "codice") val codice: String? = null,
        @Json(name = "descrizione") val descrizione: String? = null
)
