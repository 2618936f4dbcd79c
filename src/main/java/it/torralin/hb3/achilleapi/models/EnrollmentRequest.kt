/*
 * Moshi data model with one optional string sent under the primaryAccountNumber key; it defaults
 * to null when the key is absent.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnrollmentRequest(
    @Json(name = "primaryAccountNumber") val primaryAccountNumber: String? = null
)
