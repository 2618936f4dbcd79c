/*
 * Moshi-annotated model holding optional privacy text and a list of contact reasons, both
 * defaulting to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MailSegnalazioneParametri(
        @Json(name = "infoPrivacy")
        val infoPrivacy: String? = null,

        @Json(name = "motivoContatto")
        val motivoContatto: List<String>? = null
)
