/*
 * Wraps the faq array of FaqWcm entries; it is null when the key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqWcmList(
    @Json(name = "faq") val faq: List<FaqWcm>? = null
)
