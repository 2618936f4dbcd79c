/*
 * Moshi data model for a response carrying an optional Error object and an optional documentId
 * string.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrollmentResponse(
    @Json(name = "error") val error: Error? = null,
    @Json(name = "documentId") val documentId: String? = null
)
