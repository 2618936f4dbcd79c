package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * UbiPush request object.
 */
@JsonClass(generateAdapter = true)
data class UbiPushSendMessageRequest(
    @Json(name = "event")
    val event: String? = null,
    @Json(name = "room_id")
    val roomId: String? = null,
    @Json(name = "data")
    val data: UbiPushSendMessageData? = null,
)
