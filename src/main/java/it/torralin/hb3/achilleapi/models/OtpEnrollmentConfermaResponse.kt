/*
 * Carries an optional increment flag that defaults to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpEnrollmentConfermaResponse (
    @Json(name = "increment") val increment: Boolean? = null
)
