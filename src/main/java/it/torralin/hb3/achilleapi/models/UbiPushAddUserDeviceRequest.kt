/*
 * Holds a request body of five nullable String properties, all null by default, whose @Json names
 * match the property names; the generateAdapter flag asks Moshi for a dedicated adapter rather
 * than reflection.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)data class UbiPushAddUserDeviceRequest(
    @Json(name = "codiceUtente") val codiceUtente: String? = null,
    @Json(name = "providerId") val providerId: String? = null,
    @Json(name = "appId") val appId: String? = null,
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "deviceToken") val deviceToken: String? = null
)
