/*
 * JSON model with two string fields and a list of nullable strings, each defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabellaCosti(
    @Json(name = "costi") val costi: String? = null,
    @Json(name = "testataCosti") val testataCosti: String? = null,
    @Json(name = "testataCostiArray") val testataCostiArray: List<String?>? = null
)
