package it.torralin.hb3.achilleapi.models

import ca.p.a.Json
import ca.p.a.JsonClass

/**
 * deviceId defaults to null, so a body without that key still yields an instance.
 */
@JsonClass(generateAdapter = true)
data class OtpEnrollment (
    @Json(name = "deviceId") val deviceId: String? = null
)
