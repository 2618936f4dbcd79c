package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Both properties may be null together. Nothing here requires either an error or a documentId.
 */
@s(generateAdapter = true)
data class EnrollmentResponse(
    @q(name = "error") val error: Error? = null,
    @q(name = "documentId") val documentId: String? = null
)
