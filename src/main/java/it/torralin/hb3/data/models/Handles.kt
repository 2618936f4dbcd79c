package it.torralin.hb3.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The device's handles sent with the login (OicRequest.handles): its push notification token. */
@JsonClass(generateAdapter = true)
data class Handles(
    @Json(name = "pushToken") val pushToken: String? = null
)
