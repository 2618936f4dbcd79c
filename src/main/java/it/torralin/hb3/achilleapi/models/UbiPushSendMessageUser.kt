package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property defaults to null, so either JSON key may be absent.
 */
@s(generateAdapter = true)
data class UbiPushSendMessageUser(

    @q(name = "user")
    val user: UbiPushUser? = null,

    @q(name = "status")
    val status: kotlin.String? = null

)
