package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * userAlias defaults to null, so an empty JSON object is accepted.
 */
@s(generateAdapter = true)
data class UbiPushUser(

    @q(name = "userAlias")
    val userAlias: kotlin.String? = null

)
