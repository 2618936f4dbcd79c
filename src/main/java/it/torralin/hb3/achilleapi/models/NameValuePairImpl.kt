/*
 * Plain JSON model holding three optional fields, n, v and t, that all default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameValuePairImpl(

    @Json(name = "n")
    val n: String? = null,

    @Json(name = "v")
    val v: Any? = null,

    @Json(name = "t")
    val t: String? = null
)
