/*
 * Holds a single optional user alias, null when the JSON key is missing.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UbiPushUser(

    @Json(name = "userAlias")
    val userAlias: kotlin.String? = null

)
