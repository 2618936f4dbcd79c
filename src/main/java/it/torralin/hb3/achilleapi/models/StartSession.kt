/*
 * Model for a session start that carries an optional session id and an optional list of
 * CommandImpl entries, both null by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartSession (

    @Json(name = "sessionId")
    val sessionId: kotlin.String? = null,

    @Json(name = "commands")
    val commands: kotlin.collections.List<CommandImpl>? = null

)
