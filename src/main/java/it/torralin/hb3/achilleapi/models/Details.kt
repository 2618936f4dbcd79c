/*
 * Holds an optional message id read from JSON field "msgId".
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details(

    @Json(name = "msgId") val msgId: String? = null

)
