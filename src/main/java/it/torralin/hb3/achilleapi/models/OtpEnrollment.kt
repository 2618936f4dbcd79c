/*
 * Carries one optional device identifier, null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpEnrollment (
    @Json(name = "deviceId") val deviceId: String? = null
)
