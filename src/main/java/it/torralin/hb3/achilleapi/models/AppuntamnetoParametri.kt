/*
 * Holds two optional JSON fields, the infoPrivacy text and the motivoContatto list of strings,
 * both null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppuntamnetoParametri(
    @Json(name = "infoPrivacy")
    val infoPrivacy: String? = null,
    @Json(name = "motivoContatto")
    val motivoContatto: List<String?>? = null
)
