/*
 * Message payload with four optional fields, all null by default. Moshi maps each field to the
 * JSON name on its annotation.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UbiPushSendMessageData(
    @Json(name = "initiator")
    val initiator: String? = null,
    @Json(name = "users")
    val users: List<UbiPushSendMessageUser>? = null,
    @Json(name = "roomAlias")
    val roomAlias: String? = null,
    @Json(name = "options")
    val options: UbiPushSendMessageOptions? = null
)
