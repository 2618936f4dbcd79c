/*
 * Holds two optional strings, indicativo and periodicita, each null unless supplied, for Moshi
 * serialization.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Fatturazione(

    @Json(name = "indicativo")
    val indicativo: String? = null,

    @Json(name = "periodicita")
    val periodicita: String? = null
)
