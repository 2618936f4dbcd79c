/*
 * Single optional enrollment flag, null when the key is missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrollDeviceResponse(

    @Json(name = "enrollment")
    val enrollment: Boolean? = null
)
