package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * UbiPush response object.
 */
@JsonClass(generateAdapter = true)
data class UbiPushSendMessageResponse(
    @Json(name = "messageSid")
    val messageSid: String? = null,
    @Json(name = "accountId")
    val accountId: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "ubmMessageSid")
    val ubmMessageSid: String? = null,
)
