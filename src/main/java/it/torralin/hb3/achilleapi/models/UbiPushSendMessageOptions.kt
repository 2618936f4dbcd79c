package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * UbiPush 'options' container.
 */
@JsonClass(generateAdapter = true)
data class UbiPushSendMessageOptions(
    @Json(name = "callType")
    val callType: String? = null,
    @Json(name = "recordingType")
    val recordingType: String? = null,
    @Json(name = "live")
    val live: Boolean? = null,
    @Json(name = "duration")
    val duration: Long? = null,
    @Json(name = "record")
    val record: Boolean? = null,
    @Json(name = "creationDate")
    val creationDate: OffsetDateTime? = null,
)
