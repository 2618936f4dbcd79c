/*
 * Holds an optional push user and an optional status string, both null when the JSON omits them.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UbiPushSendMessageUser(

    @Json(name = "user")
    val user: UbiPushUser? = null,

    @Json(name = "status")
    val status: kotlin.String? = null

)
