/*
 * Holds a list of Province entries and a free-form parameter map, and each is null when its key is
 * missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParametriContatti(
    @Json(name = "province")
    val province: List<Province>? = null,

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null
)
