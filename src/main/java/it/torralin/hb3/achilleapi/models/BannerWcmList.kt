/*
 * Wraps an optional list of BannerWcm under the JSON key banners.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerWcmList (@Json(name = "banners") val banners: List<BannerWcm>? = null)
