/*
 * Holds a single optional chat URL, read from and written to JSON as chatUrl.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveChatParametri(@Json(name = "chatUrl") val chatUrl: String? = null)
