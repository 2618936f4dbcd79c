/*
 * Carries four optional string fields mapped one-to-one to same-named JSON keys; any key missing
 * from the input leaves its field null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarteAmexProcediResponse(
    @Json(name = "message") val message: String? = null,
    @Json(name = "bearer") val bearer: String? = null,
    @Json(name = "scriptUrl") val scriptUrl: String? = null,
    @Json(name = "iframeUrl") val iframeUrl: String? = null,
)
