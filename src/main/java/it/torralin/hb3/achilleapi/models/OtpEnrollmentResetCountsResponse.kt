/*
 * Carries one optional renew flag through Moshi JSON, defaulting to null when absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpEnrollmentResetCountsResponse(
    @Json(name = "renew") public val renew: Boolean? = null,
)
