/*
 * Holds one optional detection flag, which is null when the JSON key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckDeviceResponse(
    @Json(name = "detection")
    val detection: Boolean? = null
)
