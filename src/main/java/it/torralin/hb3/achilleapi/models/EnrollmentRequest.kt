package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * The null default lets an instance be built with no account number at all.
 */
@s(generateAdapter = true)
data class EnrollmentRequest(
    @q(name = "primaryAccountNumber") val primaryAccountNumber: String? = null
)
