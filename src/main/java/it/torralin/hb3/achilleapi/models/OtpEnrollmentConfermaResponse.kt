package it.torralin.hb3.achilleapi.models

import ca.p.a.Json
import ca.p.a.JsonClass

/**
 * increment is a nullable Boolean and stays null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class OtpEnrollmentConfermaResponse (
    @Json(name = "increment") val increment: Boolean? = null
)
