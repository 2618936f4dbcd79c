package it.torralin.hb3.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The device that logs in, sent as OicRequest.deviceProfile (the one property of the request
 * without a default).
 */
@JsonClass(generateAdapter = true)
data class DeviceProfile(
    @Json(name = "deviceId") val deviceId: String? = null,
    @Json(name = "deviceModel") val deviceModel: String? = null,
    @Json(name = "osType") val osType: String? = null,
    @Json(name = "osVersion") val osVersion: String? = null,
    @Json(name = "appVersion") val appVersion: String? = null
)
